/*
 * Lays out a resale screen in a Material 3 Scaffold. The top bar stacks a navigation row and an
 * optional error banner, the bottom bar is the caller's footer, and the body is the caller's
 * content. The caller's state drives it only through parameters: a non-null onError shows the
 * banner, and onErrorDismissed is the only way to ask the caller to clear it. The content lambda
 * gets the Scaffold's inner padding, which measures both bars, so the body moves down when the
 * banner appears.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.dravirix.moa.android.core.ui.composables.button.mono.icon.EDSAppMonoIconButton
import com.dravirix.moa.android.core.ui.composables.button.mono.icon.EDSAppMonoIconButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.tokens.icons.LocalIcons
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes

/**
 * The frame of each resale flow screen: back (when [onBackClick] is given) and close at the top, then [onError]
 * with its dismiss action, the [content] and the [footerContent] at the bottom.
 */
@Composable
fun ResaleFlowScaffold(
    onCloseDialog: () -> Unit,
    modifier: Modifier = Modifier,
    onBackClick: (() -> Unit)? = null,
    onError: SDKException? = null,
    onErrorDismissed: () -> Unit = {},
    footerContent: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    // Theme tokens are read once from composition locals, so the navigation row and the banner use
    // the same colour and spacing set.
    val colors = LocalColors.current
    val dims = LocalDimens.current
    Scaffold(
        modifier = modifier,
        containerColor = colors.page.background.primary,
        topBar = {
            Column {
                // The back button takes the leading slot only when onBackClick is non-null;
                // otherwise the row holds just the spacer and the close button.
                Row(Modifier.fillMaxWidth().padding(dims.page.padding.xxxs), verticalAlignment = Alignment.CenterVertically) {
                    onBackClick?.let {
                        EDSAppMonoIconButton(
                            EDSAppMonoIconButtonHierarchy.TERTIARY, rememberVectorPainter(Icons.AutoMirrored.Filled.ArrowBack),
                            it, rememberLocalizedTextRes(WalletTextRes.resale_back),
                        )
                    }
                    // Weight 1 takes all the width that is left, so close always sits at the far
                    // end, whether or not back is shown.
                    Spacer(Modifier.weight(1f))
                    // Close is always present and calls onCloseDialog directly.
                    EDSAppMonoIconButton(
                        EDSAppMonoIconButtonHierarchy.TERTIARY, LocalIcons.current.action.close,
                        onCloseDialog, rememberLocalizedTextRes(WalletTextRes.resale_close),
                    )
                }
                // The banner stays up while the caller passes an error; tapping dismiss doesn't
                // hide it by itself, since the caller must pass null again.
                onError?.let { error ->
                    Row(
                        Modifier.fillMaxWidth().background(colors.content.danger).padding(horizontal = dims.page.padding.xxs),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Weight 1 lets the text column wrap and leaves the dismiss button its own
                        // width at the end.
                        Column(Modifier.weight(1f).padding(vertical = dims.container.padding.xxs)) {
                            EDSAppText(
                                rememberLocalizedTextRes(WalletTextRes.resale_error_headline),
                                style = LocalTextStyles.current.paragraph.emphasize.small, color = Color.White,
                            )
                            // When the exception has no message, this line is skipped and only the
                            // localized headline remains.
                            error.message?.let { EDSAppText(it, style = LocalTextStyles.current.paragraph.default.small, color = Color.White) }
                        }
                        TextButton(onClick = onErrorDismissed) {
                            EDSAppText(rememberLocalizedTextRes(WalletTextRes.resale_error_dismiss), color = Color.White)
                        }
                    }
                }
            }
        },
        bottomBar = footerContent,
        content = content,
    )
}
