package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import com.ramcosta.composedestinations.generated.destinations.DetailPaneFanSaleTicketSelectionScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootFanSaleTicketSelectionScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/** Back to the ticket selection of the active nav graph, which keeps its selection, and tracks it. */
fun ResaleOfferSummaryUiState.editTicketsAction(
    model: ResaleOfferSummaryViewModel,
    navigator: DestinationsNavigator,
    isRootNavGraph: Boolean,
) {
    navigator.popBackStack(
        if (isRootNavGraph) RootFanSaleTicketSelectionScreenDestination else DetailPaneFanSaleTicketSelectionScreenDestination,
        false,
    )
    model.trackEditTicketsClicked()
}
