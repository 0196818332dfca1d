/*
 * Holds the immutable state of the resale offer summary screen: preformatted text for the event,
 * prices, payout and offer period, flags for edit mode, loading and terms acceptance, an optional
 * SDK error, and three one-shot events. With every default in place, the state is empty and not
 * loading.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.wallet.api.fansale.models.ResalePaymentReferenceType
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResalePublishedUi
import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed

/**
 * The three event fields start as consumed, so an event fires only when a new copy of the state
 * carries a triggered one. Setting it back to consumed after handling keeps it from firing again.
 * Money values are already strings here, so this state does no arithmetic.
 */
data class ResaleOfferSummaryUiState(
    val eventName: String = "",
    val eventLocation: String = "",
    val eventDate: String = "",
    val eventImageUrl: String? = null,
    val selectedTickets: List<String> = emptyList(),
    val sellingPrice: String = "",
    val serviceFee: String = "",
    val payout: String = "",
    val offerStart: String = "",
    val offerEnd: String = "",
    val payoutType: ResalePaymentReferenceType? = null,
    val payoutAccountNumber: String = "",
    val isEditMode: Boolean = false,
    val isLoading: Boolean = false,
    val agreedToTerms: Boolean = false,
    val termsUrl: String? = null,
    val privacyUrl: String? = null,
    val sdkError: SDKException? = null,
    val onOfferPublished: StateEventWithContent<ResalePublishedUi> = consumed(),
    val onEditCompleted: StateEventWithContent<Unit> = consumed(),
    val onEditPayoutUrlReady: StateEventWithContent<String> = consumed(),
)
