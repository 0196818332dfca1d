/*
 * A bordered, rounded row showing a 64 dp event image next to three lines of text, with sizes and
 * colors taken from the theme's design tokens.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.R
import com.dravirix.moa.android.core.ui.composables.image.DravirixAsyncImage
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

/** The event a resale is for: its image (the image placeholder when it has none), name, date and location. */
@Composable
fun ResaleEventCard(eventName: String, eventDate: String, eventLocation: String, imageUrl: String?) {
    val colors = LocalColors.current
    val dims = LocalDimens.current
    val shape = RoundedCornerShape(dims.container.radius.md)
    // clip comes before border so the border follows the rounded shape, and padding comes after it
    // so the content sits inside the border.
    Row(
        Modifier.fillMaxWidth().clip(shape).border(dims.container.border.xs, colors.container.border.tertiary, shape)
            .padding(dims.container.padding.xs),
        horizontalArrangement = Arrangement.spacedBy(dims.container.gap.xs),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The image is clipped to the same shape. The secondary background shows wherever no image
        // pixels are drawn, and ContentScale.Crop fills the 64 dp square, cutting off any
        // overflow.
        DravirixAsyncImage(
            imageUrl, Modifier.size(64.dp).clip(shape).background(colors.container.background.secondary),
            ContentScale.Crop, fallbackRes = R.drawable.ic_image,
        )
        // The smallest gap token keeps name, date and location tightly stacked.
        Column(verticalArrangement = Arrangement.spacedBy(dims.container.gap.xxxxs)) {
            // The name uses the emphasized title style; date and location share the secondary
            // content color.
            EDSAppText(eventName, style = LocalTextStyles.current.title.emphasize.xxxSmall)
            EDSAppText(eventDate, style = LocalTextStyles.current.paragraph.default.small, color = colors.content.secondary)
            EDSAppText(eventLocation, style = LocalTextStyles.current.paragraph.default.small, color = colors.content.secondary)
        }
    }
}
