/*
 * Holds the host app's context, version and platform, set by initialize, and builds the core
 * services from them on demand. Every service call creates a new instance. The toggle and
 * experiment services read the remote configuration anew each time.
 */
package com.dravirix.moa.core

import android.content.Context
import android.os.Build
import com.dravirix.moa.core.api.experiment.ExperimentService
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspectionService
import com.dravirix.moa.core.api.persistence.keyvalue.KeyValueStore
import com.dravirix.moa.core.data.common.persistence.keyvalue.CoreKeyValueStore
import com.dravirix.moa.core.data.experiment.RemoteConfigExperimentService
import com.dravirix.moa.core.data.featuretoggle.FeatureToggleInspector
import com.dravirix.moa.core.data.remoteconfig.RemoteConfiguration
import java.util.Locale

/** Entry point of the SDK's core services. */
object CoreSDK {

    private var context: Context? = null
    private var appVersion: String? = null
    private var platform: String? = null

    /**
     * The host app's context, which the SDK's storage lives in, and its version and platform (market), which
     * toggle conditions compare against.
     */
    fun initialize(context: Context, appVersion: String, platform: String) {
        // Keeps the application context, so an Activity passed in is not held by this singleton.
        this.context = context.applicationContext
        this.appVersion = appVersion
        this.platform = platform
    }

    /** The values a toggle condition reads, by condition type; a missing one is unavailable. */
    fun contextValues(): Map<String, String> = buildMap {
        // These keys match the condition types the feature toggle inspector accepts; for example,
        // on Android 13 OsVersion is "33". Before initialize, AppVersion and Platform are absent,
        // so conditions on them evaluate as NO_MATCH.
        put("OsType", "Android")
        put("OsVersion", Build.VERSION.SDK_INT.toString())
        put("Locale", Locale.getDefault().toLanguageTag())
        appVersion?.let { put("AppVersion", it) }
        platform?.let { put("Platform", it) }
    }

    fun featureToggleInspectionService(): FeatureToggleInspectionService =
        FeatureToggleInspector(RemoteConfiguration.load(), contextValues())

    fun experimentService(): ExperimentService = RemoteConfigExperimentService(RemoteConfiguration.load())

    /**
     * Of these services, only the key-value store needs initialize; called before it, this throws
     * IllegalStateException.
     */
    fun keyValueStore(): KeyValueStore = CoreKeyValueStore(checkNotNull(context) { "CoreSDK.initialize was not called" })
}
