package com.dravirix.moa.wallet.api.fansale.models

import kotlin.time.Instant

/**
 * Id, shortId, payout, gross fee and paymentReference default to null, so a summary can be built
 * without them.
 */
internal data class OfferSummary(
    val startDate: Instant,
    val endDate: Instant,
    val currency: String,
    val priceTicketSum: Double,
    val sellerServiceFeePercent: Double,
    val tickets: List<ResaleTicket>,
    val id: String? = null,
    val shortId: String? = null,
    val sellerPayoutAmountTicketSum: Double? = null,
    val sellerServiceFeeGrossAmountTicketSum: Double? = null,
    val paymentReference: ResalePaymentReference? = null
)

/** One ticket offered for resale, at its price. */
internal data class ResaleTicket(val ticketId: String, val price: Double)

enum class ResalePaymentReferenceType { CREDIT_CARD, BANK_ACCOUNT }

/** Where the seller's payout goes: the method and its masked account number. */
internal data class ResalePaymentReference(val type: ResalePaymentReferenceType, val accountNumber: String)
