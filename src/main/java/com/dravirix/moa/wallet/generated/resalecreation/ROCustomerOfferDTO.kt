/*
 * Carries one customer offer for kotlinx.serialization, with every field nullable and defaulting
 * to null.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.Serializable

/**
 * Because each property has a default, keys missing from the input decode as null instead of
 * failing.
 */
@Serializable
data class ROCustomerOfferDTO(
    val id: String? = null,
    val shortId: String? = null,
    val status: String? = null,
    val endDate: String? = null,
    val ticketQuantity: Int? = null,
    val priceTicketSum: Double? = null,
    val canBeCancelled: Boolean? = null,
    val canBeEdited: Boolean? = null,
    val tdlEventId: Int? = null,
    val currency: String? = null
)
