package com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models

import com.dravirix.moa.wallet.api.pass.models.PersonalizationData
import com.dravirix.moa.walletui.ui.screens.subviews.seatview.SeatingInfo

/** A ticket that can be offered for resale. */
data class FanSaleTicketInfo(
    val ticketId: String,
    val orderId: String?,
    val passId: String?,
    val personalizationData: PersonalizationData?,
    val ticketType: String?,
    val tdlPositionId: String? = null,
)

/** A ticket in the resale selection, with its seat and whether it can be and is selected. */
data class FanSaleTicketSelectionInfo(
    val ticketInfo: FanSaleTicketInfo,
    val seatViewParams: SeatingInfo,
    val isSelectable: Boolean,
    val isSelected: Boolean,
)

/** Tickets are offered together per order and order position. */
data class GroupKey(val orderId: String?, val tdlPositionId: String?)
