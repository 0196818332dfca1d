/*
 * Suspend handler for a published offer that opens the resale offer success screen through the
 * stored navigator and root-graph flag. Unlike the edit-completed handler, it passes no
 * isEditMode, so the navigator's default applies.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import com.dravirix.moa.walletui.ui.navigation.DialogDestinationNavigator
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResalePublishedUi
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

private class NavigateToSuccessOnPublished(private val navigator: DestinationsNavigator, private val isOnRootGraph: Boolean) : suspend (ResalePublishedUi) -> Unit {
    override suspend fun invoke(published: ResalePublishedUi) {
        // The published offer value is never read, so every published event leads to the same
        // navigation.
        DialogDestinationNavigator.navigateToResaleOfferSuccessScreen(navigator = navigator, isOnRootGraph = isOnRootGraph)
    }
}
