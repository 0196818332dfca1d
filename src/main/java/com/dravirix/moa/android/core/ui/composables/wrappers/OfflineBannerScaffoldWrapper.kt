/*
 * Stacks an animated offline banner above the screen's content in one column. The content box
 * takes all remaining height, so it shrinks while the banner is visible. The banner pads itself by
 * the status bar inset, so its danger-coloured background is drawn behind the status bar. Screens
 * read animateStatusBarInset to drop their own top inset at the same time.
 */
package com.dravirix.moa.android.core.ui.composables.wrappers

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens

/**
 * Shows an offline banner above [content] while there is no internet connection. The banner takes the status
 * bar's place, so content keeps its top inset through animateStatusBarInset.
 */
@Composable
fun OfflineBannerScaffoldWrapper(hasInternetConnection: Boolean, content: @Composable () -> Unit) {
    Column {
        // AnimatedVisibility's default transitions expand and fade the banner in when the
        // connection drops, and reverse when it returns.
        AnimatedVisibility(visible = !hasInternetConnection) {
            val padding = LocalDimens.current.container.padding
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(LocalColors.current.content.danger)
                    .padding(WindowInsets.statusBars.asPaddingValues())
                    .padding(vertical = padding.xxs, horizontal = padding.sm),
                contentAlignment = Alignment.Center,
            ) {
                // The text colour is a fixed white instead of a theme token, so it does not change
                // with the theme.
                EDSAppText(rememberLocalizedTextRes(TextRes.Core.OFFLINE_BANNER), color = Color.White)
            }
        }
        Box(Modifier.weight(1f)) { content() }
    }
}
