/*
 * Classifies the current configuration as phone or tablet for a session property.
 */
package de.dravirix.app.core.observability

import android.content.Context

/** The device type from the configuration: a tablet from a smallest width of 600dp. */
object EmbraceDeviceTypeResolver {
    enum class DeviceType(val sessionPropertyValue: String) { PHONE("phone"), TABLET("tablet") }

    /**
     * Smallest width ignores orientation, so a tablet stays a tablet in portrait; for example,
     * 411dp gives PHONE.
     */
    fun resolve(context: Context): DeviceType =
        if (context.resources.configuration.smallestScreenWidthDp >= 600) DeviceType.TABLET else DeviceType.PHONE
}
