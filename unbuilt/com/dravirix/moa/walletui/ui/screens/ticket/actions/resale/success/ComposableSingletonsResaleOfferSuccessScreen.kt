/*
 * Holds one composable lambda that draws the resale offer success preview content, built once and
 * reused on every access.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.success

import androidx.compose.runtime.Composable

internal object ComposableSingletonsResaleOfferSuccessScreen {
    val successPreviewContent: @Composable () -> Unit = {
        ResaleOfferSuccessPreviewContent()
    }
}
