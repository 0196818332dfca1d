/*
 * Suspend handler that takes a Unit value and opens the resale offer success screen in edit mode,
 * using the navigator and root-graph flag fixed at construction.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import com.dravirix.moa.walletui.ui.navigation.DialogDestinationNavigator
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

private class NavigateToSuccessOnEditCompleted(private val navigator: DestinationsNavigator, private val isOnRootGraph: Boolean) : suspend (Unit) -> Unit {
    override suspend fun invoke(unit: Unit) {
        // The Unit argument is ignored, so only the two constructor values shape the navigation.
        DialogDestinationNavigator.navigateToResaleOfferSuccessScreen(navigator = navigator, isEditMode = true, isOnRootGraph = isOnRootGraph)
    }
}
