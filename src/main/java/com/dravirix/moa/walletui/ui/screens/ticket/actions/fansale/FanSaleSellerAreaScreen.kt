/*
 * The entry screen of the resale flow, which DialogDestinationNavigator pops back to when a flow
 * closes. It reads from LocalAppDisplayInformation whether the wallet runs in the detail pane's
 * graph. It then opens the ticket selection in that same graph, so back navigation stays inside
 * one graph. Layout, colors and text styles come from the EDS theme tokens.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButton
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.ramcosta.composedestinations.generated.destinations.DetailPaneFanSaleTicketSelectionScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootFanSaleTicketSelectionScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/** Where the resale flows start and end: its button opens the ticket selection. */
@Composable
fun FanSaleSellerAreaScreen(navigator: DestinationsNavigator) {
    // Read during composition, because the click lambda below cannot read a composition local.
    val isDetailGraphActive = LocalAppDisplayInformation.current.isDetailGraphActive
    EDSAppTheme {
        // Spacing comes from the container gap token; padding follows background, so the page
        // color also fills the padded edge.
        Column(
            Modifier.fillMaxSize().background(LocalColors.current.page.background.primary).padding(LocalDimens.current.page.padding.xxs),
            verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.md),
        ) {
            // Texts come from WalletTextRes and are kept across recompositions by
            // rememberLocalizedTextRes.
            EDSAppText(rememberLocalizedTextRes(WalletTextRes.resale_seller_area_headline), style = LocalTextStyles.current.title.emphasize.medium)
            EDSAppSquareButton(
                text = rememberLocalizedTextRes(WalletTextRes.resale_seller_area_sell),
                onClick = {
                    navigator.navigate(
                        if (isDetailGraphActive) DetailPaneFanSaleTicketSelectionScreenDestination else RootFanSaleTicketSelectionScreenDestination,
                    )
                },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
