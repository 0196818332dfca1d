package de.dravirix.app.core.observability

import android.content.Context
import androidx.startup.Initializer
import de.dravirix.app.R
import io.embrace.android.embracesdk.Embrace

class EmbraceInitializer : Initializer<Embrace> {

    /**
     * Each property is passed true as its third argument, and all four values are fixed for this
     * build except the name and device type.
     */
    override fun create(context: Context): Embrace = Embrace.apply {
        start(context)
        addSessionProperty(
            "app.name",
            getAppName(context),
            true,
        )
        addSessionProperty(
            "app.flavor",
            "ES",
            true,
        )
        addSessionProperty(
            "app.env",
            "PROD",
            true,
        )
        addSessionProperty(
            "app.device_type",
            EmbraceDeviceTypeResolver.resolve(context).sessionPropertyValue,
            true,
        )
    }

    /**
     * No dependencies, so App Startup may run this initializer in any order relative to others.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    // Adds the `ES` suffix to the app name when it is the plain "dravirix" name.
    private fun getAppName(context: Context): String {
        val appName = context.getString(R.string.app_name)

        // Only the whole name is compared, ignoring case and outer spaces. "Dravirix" becomes
        // "Dravirix ES", and "Dravirix Pro" stays unchanged.
        return if (appName.trim().lowercase() == DRAVIRIX_APP_NAME_LOWERCASE) "$appName ES" else appName
    }

    companion object {
        private const val DRAVIRIX_APP_NAME_LOWERCASE = "dravirix"
    }
}
