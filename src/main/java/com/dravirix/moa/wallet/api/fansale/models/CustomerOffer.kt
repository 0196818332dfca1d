/*
 * Holds one customer's resale offer as plain data, where status is the only field that can't be
 * null.
 */
package com.dravirix.moa.wallet.api.fansale.models

import kotlin.time.Instant

internal data class CustomerOffer(
    val id: String?,
    val shortId: String?,
    val status: CustomerOfferStatus,
    val endDate: Instant?,
    val ticketQuantity: Int?,
    val priceTicketSum: Double?,
    val canBeCancelled: Boolean?,
    val canBeEdited: Boolean?,
    val tdlEventId: Int?,
    val currency: String?
)

/**
 * ACTIVE is the only status this enum can hold.
 */
internal enum class CustomerOfferStatus { ACTIVE }
