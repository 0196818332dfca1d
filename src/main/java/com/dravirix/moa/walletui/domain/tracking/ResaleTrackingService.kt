/*
 * Wraps the add-on tracker with one method per resale interaction, each sending a fixed event
 * name.
 */
package com.dravirix.moa.walletui.domain.tracking

import com.dravirix.moa.addon.TrackingEvent
import com.dravirix.moa.addon.TrackingService

/** The resale flow's tracking events, sent to the add-on SDK's [TrackingService]. */
class ResaleTrackingService(private val trackingService: TrackingService) {
    /**
     * The strings are sent verbatim as event names, so changing one changes what is recorded.
     */
    fun trackOfferConfirmationViewed() = track("resale_offer_confirmation_viewed")
    fun trackOfferConfirmationContinueClicked() = track("resale_offer_confirmation_continue_clicked")
    fun trackEditOfferDetailsClicked() = track("resale_summary_edit_offer_details_clicked")
    fun trackEditTicketsClicked() = track("resale_summary_edit_tickets_clicked")
    fun trackCancelClicked() = track("resale_summary_cancel_clicked")
    fun trackTermsClicked() = track("resale_summary_terms_clicked")
    fun trackPrivacyClicked() = track("resale_summary_privacy_clicked")
    fun trackReturnedAfterEdit() = track("resale_summary_returned_after_payout_edit")
    fun trackPayoutMethodBackClicked() = track("resale_summary_payout_method_back_clicked")

    /**
     * Every event carries the single property screen=resale, built fresh on each call.
     */
    private fun track(name: String) = trackingService.track(TrackingEvent(name, mapOf("screen" to "resale")))
}
