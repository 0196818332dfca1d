/*
 * Carries the host's resale input between the flow's screens and caches the prepared offer, so
 * later screens reuse it instead of asking the API again.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models

import com.dravirix.moa.wallet.api.fansale.models.OfferSummary
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models.FanSaleTicketSelectionInfo

/**
 * The offer a resale flow builds: the host hands in the event, its tickets, the asking price per ticket and, to
 * edit a published offer, its [offerId]. The ticket selection sets [summary], the offer prepared for the chosen tickets.
 */
class ResaleOfferDraft(
    val event: ResaleEventInfoUi,
    val tickets: List<FanSaleTicketSelectionInfo>,
    val pricePerTicket: Double,
    val currency: String,
    val offerId: String? = null,
) {
    /**
     * Volatile, so a write from one thread is seen by reads on another; it stays null until an
     * offer has been prepared.
     */
    @Volatile
    internal var summary: OfferSummary? = null
}
