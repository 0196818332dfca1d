/*
 * Keeps one lazy-list item lambda that draws the resale summary title, so the same lambda instance
 * is reused rather than created again on each recomposition. The title text comes from the
 * localized text resource lookup, and its style and colour are read from the current theme locals
 * whenever the lambda is composed.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.color.localColors
import com.dravirix.moa.android.core.ui.theme.typography.localTextStyles
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes

internal object ComposableSingletonsResaleOfferSummaryScreen {
    /**
     * Declared as an extension on LazyItemScope, so it can be handed straight to an item slot of a
     * lazy list.
     */
    val summaryTitleItem: @Composable LazyItemScope.() -> Unit = {
        EDSAppText(
            text = rememberLocalizedTextRes(WalletTextRes.resale_create_summary),
            appTextStyle = localTextStyles.current.title.emphasize.small,
            appTextColor = localColors.current.content.primary,
        )
    }
}
