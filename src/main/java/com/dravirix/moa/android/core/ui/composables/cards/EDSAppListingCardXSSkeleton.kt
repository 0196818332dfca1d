/*
 * Draws a loading placeholder shaped like the small listing card: a bordered row that holds a
 * square shimmer box for the image and a column of three shimmer lines for the texts. The image
 * box's side is getBaseImageSize times the device type factor, so it is 1.5 times larger on a
 * large tablet. Inner gaps and padding use the same xxs token.
 */
package com.dravirix.moa.android.core.ui.composables.cards

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.composables.helpers.scaleByDeviceType
import com.dravirix.moa.android.core.ui.composables.helpers.scaleDp
import com.dravirix.moa.android.core.ui.composables.loading.BoxShimmerShape
import com.dravirix.moa.android.core.ui.theme.localShapes
import com.dravirix.moa.android.core.ui.theme.tokens.color.localColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.localDimens
import com.dravirix.moa.android.core.ui.windowsize.rememberDeviceType

/** The loading placeholder of [EDSAppListingCardXS]: the card's frame with shimmering image and text lines. */
@Composable
fun EDSAppListingCardXSSkeleton(modifier: Modifier = Modifier) {
    val dimens = localDimens.current
    val lineShape = localShapes.current.sm
    Row(
        modifier = modifier
            .fillMaxWidth()
            .border(dimens.container.border.xs, localColors.current.container.border.tertiary, RoundedCornerShape(dimens.container.radius.md))
            .padding(dimens.container.padding.xxs),
        horizontalArrangement = Arrangement.spacedBy(dimens.container.padding.xxs),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // scaleByDeviceType returns 1, 1.25 or 1.5, so the box grows with the device and stays
        // square.
        BoxShimmerShape(Modifier.size(scaleDp(getBaseImageSize(), scaleByDeviceType(rememberDeviceType()))), lineShape)
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(dimens.container.padding.xxs)) {
            // The lines fill 90, 60 and 40 percent of the column width at 12 dp each, so they
            // taper from one line to the next.
            listOf(0.9f, 0.6f, 0.4f).forEach { BoxShimmerShape(Modifier.fillMaxWidth(it).height(12.dp), lineShape) }
        }
    }
}
