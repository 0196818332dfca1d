package com.dravirix.moa.walletui.ui.navigation

import com.ramcosta.composedestinations.generated.destinations.DetailPaneFanSaleSellerAreaScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootFanSaleSellerAreaScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/** Leaves the resale flows, which run as dialogs above the seller area. */
object DialogDestinationNavigator {
    /** Back to the seller area, in whichever nav graph the flow runs. */
    fun closeResaleFlow(navigator: DestinationsNavigator) {
        navigator.popBackStack(RootFanSaleSellerAreaScreenDestination, false) ||
            navigator.popBackStack(DetailPaneFanSaleSellerAreaScreenDestination, false)
    }

    /** Back to the seller area of the root graph, or of the detail pane's graph when [isOnRootGraph] is false. */
    fun closeEditFlow(navigator: DestinationsNavigator, isOnRootGraph: Boolean) {
        navigator.popBackStack(
            if (isOnRootGraph) RootFanSaleSellerAreaScreenDestination else DetailPaneFanSaleSellerAreaScreenDestination,
            false,
        )
    }
}
