package com.dravirix.moa.addon

import co.touchlab.kermit.Logger
import java.util.concurrent.CopyOnWriteArrayList

/** The add-on SDK's entry point for the services the feature modules share. */
object AddonSDK {
    private val tracking = TrackingService()

    fun trackingService(): TrackingService = tracking
}

/** One tracked user action or screen view, with its properties. */
data class TrackingEvent(val name: String, val properties: Map<String, String> = emptyMap())

/** Records the tracked events in order, where a run can read them, and logs each one. */
class TrackingService {
    val events: MutableList<TrackingEvent> = CopyOnWriteArrayList()

    fun track(event: TrackingEvent) {
        events += event
        Logger.i("Tracking") { event.toString() }
    }
}
