/*
 * Gives feature modules one shared TrackingService through AddonSDK, created on the object's first
 * use. track turns each TrackingEvent into a debug log line of its name and properties, and does
 * nothing else.
 */
package com.dravirix.moa.addon

import com.dravirix.moa.android.core.connect.logger.AndroidKLogger

/** The add-on SDK's entry point for the services the feature modules share. */
object AddonSDK {
    private val tracking = TrackingService()

    fun trackingService(): TrackingService = tracking
}

/** One tracked user action or screen view, with its properties. */
data class TrackingEvent(val name: String, val properties: Map<String, String> = emptyMap())

/** Writes each tracked event to the log. */
class TrackingService {
    private val logger = AndroidKLogger(this)

    fun track(event: TrackingEvent) = logger.d { "track ${event.name} ${event.properties}" }
}
