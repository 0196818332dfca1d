/*
 * Holds the display-ready data for one offer in the user's resale offer list: status, ticket
 * count, preformatted total price, cancel and edit permissions, event info and remaining time.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleEventInfoUi
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models.ResaleOfferStatus

/**
 * The nullable offerId is compared with the action state's offerId when deciding whether this
 * offer's tile shows cancelling or editing.
 */
internal data class ResaleOfferItemUi(
    val offerId: String?,
    val shortId: String?,
    val status: ResaleOfferStatus,
    val ticketCount: Int?,
    val formattedTotalPrice: String,
    val canBeCancelled: Boolean,
    val canBeEdited: Boolean,
    val eventInfo: ResaleEventInfoUi,
    val timeLeftDisplay: TimeLeftDisplay?,
    val eventTimeZone: String?,
)
