/*
 * The first screen of the resale flow. It renders ResaleTicketSelectionContent from the view
 * model's state and forwards clicks, submit and error dismissal back to the view model. Submitting
 * prepares an offer. Once the view model triggers onTicketsSubmitted, the screen moves to the
 * offer summary and marks the event consumed. Closing pops back to the seller area.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.navigation.DialogDestinationNavigator
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.selection.ResaleTicketSelectionContent
import com.ramcosta.composedestinations.generated.destinations.ResaleOfferSummaryScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import de.palm.composestateevents.NavigationEventEffect
import org.koin.compose.viewmodel.koinViewModel

/** The resale flow's first step: choose the tickets to offer, then continue to the offer's summary. */
@Composable
fun FanSaleTicketSelectionScreen(navigator: DestinationsNavigator, model: FanSaleTicketSelectionViewModel = koinViewModel()) {
    // Collected only while the lifecycle is at least STARTED, so a backgrounded screen stops
    // observing.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    EDSAppTheme {
        // hasSelectedTickets is a getter on the state, recomputed from the ticket map each time it
        // is read here.
        ResaleTicketSelectionContent(
            pageTitle = rememberLocalizedTextRes(WalletTextRes.resale_create_headline),
            sectionTitle = rememberLocalizedTextRes(WalletTextRes.resale_create_select_headline),
            sectionDescription = rememberLocalizedTextRes(WalletTextRes.resale_create_select_bundle),
            event = uiState.event,
            ticketsGroupedByOrderIdWithSelectionInfo = uiState.tickets,
            hasSelectedTickets = uiState.hasSelectedTickets,
            buttonText = rememberLocalizedTextRes(WalletTextRes.resale_create_select_continue),
            isLoading = uiState.isLoading,
            onSubmitTicketsToResale = model::onSubmitTicketsToResale,
            onTicketClicked = model::onTicketClicked,
            onCloseDialog = { DialogDestinationNavigator.closeResaleFlow(navigator) },
            modifier = Modifier.fillMaxSize().background(LocalColors.current.page.background.primary),
            onError = uiState.error,
            onErrorDismissed = model::onErrorDismissed,
        )
        // The effect navigates once per triggered event and then calls onTicketsSubmittedConsumed,
        // so recomposition or a configuration change does not navigate a second time.
        NavigationEventEffect(uiState.onTicketsSubmitted, model::onTicketsSubmittedConsumed) {
            navigator.navigate(ResaleOfferSummaryScreenDestination)
        }
    }
}
