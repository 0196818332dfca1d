/*
 * Returns the resale flow to its ticket-selection screen in whichever nav graph hosts it, then
 * records the tap.
 */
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
    // The root and detail-pane graphs register separate destinations for the same screen, so the
    // pop must name the one that is on the current back stack.
    val targetLocation = if (isRootNavGraph) {
        RootFanSaleTicketSelectionScreenDestination
    } else {
        DetailPaneFanSaleTicketSelectionScreenDestination
    }
    // inclusive = false pops everything above the target but keeps the target
    // itself on the stack as the visible screen.
    navigator.popBackStack(targetLocation, false)

    // Tracking runs after the pop and doesn't depend on its result, so the tap is recorded even if
    // no matching entry was found.
    model.trackEditTicketsClicked()
}
