package com.dravirix.moa.wallet.api.pass.models

import com.dravirix.moa.wallet.api.barcode.DynamicBarcodeData
import com.dravirix.moa.wallet.api.ticket.models.TicketCTA
import com.dravirix.moa.wallet.api.ticket.models.TicketPrintData
import com.dravirix.moa.wallet.api.ticket.models.TimeslotEntranceTimes
import kotlin.time.Duration

/**
 * Ticket representing the Pass Object
 *
 * @property orderId Identifier of the order the ticket belongs to, if known.
 */
data class TicketPass(
    val id: String,
    val holderId: String?,
    val barcode: String?,
    val state: PassState,
    val tdlEventId: String?,
    val orderId: String?,
    val printData: TicketPrintData?,
    val personalizationData: PersonalizationData?,
    val isCurrentUserPassHolder: Boolean,
    val isCurrentUserPassPurchaser: Boolean,
    val wasForwardedToCustomerAsHolder: Boolean,
    val wasForwardedToCustomerAsPurchaser: Boolean,
    val claimId: String?,
    val barcodeVisibleBeforeEventStartDuration: Duration?,
    val wasScanned: Boolean,
    val allowedActions: List<TicketCTA>,
    val repersonalizationIsFreeOfCharge: Boolean?,
    val useExternalRepersonalization: Boolean?,
    val reconciliationIsSuccess: Boolean?,
    val timeslotEntranceTimes: TimeslotEntranceTimes? = null,
    val dynamicBarcode: DynamicBarcodeData? = null,
    val tdlPositionId: String? = null,
)
