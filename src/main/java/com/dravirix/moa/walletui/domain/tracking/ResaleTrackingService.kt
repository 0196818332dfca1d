package com.dravirix.moa.walletui.domain.tracking

import com.dravirix.moa.addon.TrackingEvent
import com.dravirix.moa.addon.TrackingService

/** The resale flow's tracking events, sent to the add-on SDK's [TrackingService]. */
class ResaleTrackingService(private val trackingService: TrackingService) {
    fun trackOfferConfirmationViewed() = track("resale_offer_confirmation_viewed")
    fun trackOfferConfirmationContinueClicked() = track("resale_offer_confirmation_continue_clicked")

    private fun track(name: String) = trackingService.track(TrackingEvent(name, mapOf("screen" to "resale")))
}
