/*
 * Navigation helpers the resale screens share to choose between the root graph and the detail
 * pane's graph.
 */
package com.dravirix.moa.walletui.ui.navigation

import com.ramcosta.composedestinations.generated.destinations.DetailPaneFanSaleSellerAreaScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneResaleOfferSuccessScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ResaleOfferSuccessScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootFanSaleSellerAreaScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/** Opens the resale flows' success screen and leaves the resale flows, which run as dialogs above the seller area. */
object DialogDestinationNavigator {
    /** Back to the seller area, in whichever nav graph the flow runs. */
    fun closeResaleFlow(navigator: DestinationsNavigator) {
        // Pops down to the seller area without removing it. popBackStack returns false when that
        // destination is not on the back stack, so the detail pane's seller area is tried only
        // then; if neither is found, nothing changes.
        navigator.popBackStack(RootFanSaleSellerAreaScreenDestination, false) ||
            navigator.popBackStack(DetailPaneFanSaleSellerAreaScreenDestination, false)
    }

    /** Back to the seller area of the root graph, or of the detail pane's graph when [isOnRootGraph] is false. */
    fun closeEditFlow(navigator: DestinationsNavigator, isOnRootGraph: Boolean) {
        // false keeps the seller area itself on the stack.
        navigator.popBackStack(
            if (isOnRootGraph) RootFanSaleSellerAreaScreenDestination else DetailPaneFanSaleSellerAreaScreenDestination,
            false,
        )
    }

    /** Opens the success screen, in edit mode after an edit, in the root graph or, when [isOnRootGraph] is false, the detail pane's. */
    fun navigateToResaleOfferSuccessScreen(navigator: DestinationsNavigator, isEditMode: Boolean = false, isOnRootGraph: Boolean) {
        // isEditMode is passed as the destination's navigation argument.
        navigator.navigate(
            if (isOnRootGraph) ResaleOfferSuccessScreenDestination(isEditMode) else DetailPaneResaleOfferSuccessScreenDestination(isEditMode),
        )
    }
}
