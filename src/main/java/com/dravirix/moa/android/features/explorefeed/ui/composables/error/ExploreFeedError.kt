/*
 * Shows a centred error message and a retry button for the explore feed, styled entirely from the
 * current theme tokens.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.theme.tokens.color.localColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.localDimens
import com.dravirix.moa.android.core.ui.theme.typography.localTextStyles

/** The explore feed's error view: a message and a retry button that calls [onClick]. */
@Composable
fun ExploreFeedError(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Fills the width, with page.padding.lg around the content and container.gap.sm between
    // message and button. With the default dimensions these are 24.dp and 16.dp.
    Column(
        modifier = modifier.fillMaxWidth().padding(localDimens.current.page.padding.lg),
        verticalArrangement = Arrangement.spacedBy(localDimens.current.container.gap.sm),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The message uses paragraph.default.medium in the secondary content colour and is
        // centred, so wrapped lines stay balanced.
        EDSAppText(
            text = rememberLocalizedTextRes(TextRes.ExploreFeed.ERROR_TITLE),
            style = localTextStyles.current.paragraph.default.medium,
            color = localColors.current.content.secondary,
            textAlign = TextAlign.Center,
        )
        // The button reverses the content colours: its container takes content.primary and its
        // content takes content.inverted.
        Button(
            onClick = onClick,
            colors = ButtonDefaults.buttonColors(
                containerColor = localColors.current.content.primary,
                contentColor = localColors.current.content.inverted,
            ),
        ) {
            // The label sets content.inverted itself as well, so it does not depend on the content
            // colour the button passes down.
            EDSAppText(text = rememberLocalizedTextRes(TextRes.ExploreFeed.TRY_AGAIN), color = localColors.current.content.inverted)
        }
    }
}
