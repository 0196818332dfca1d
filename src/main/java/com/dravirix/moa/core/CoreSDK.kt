package com.dravirix.moa.core

import android.os.Build
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspectionService
import com.dravirix.moa.core.data.featuretoggle.FeatureToggleInspector
import com.dravirix.moa.core.data.remoteconfig.RemoteConfiguration
import java.util.Locale

/** Entry point of the SDK's core services. */
object CoreSDK {

    private var appVersion: String? = null
    private var platform: String? = null

    /** The host app's version and platform (market), which toggle conditions compare against. */
    fun initialize(appVersion: String, platform: String) {
        this.appVersion = appVersion
        this.platform = platform
    }

    /** The values a toggle condition reads, by condition type; a missing one is unavailable. */
    fun contextValues(): Map<String, String> = buildMap {
        put("OsType", "Android")
        put("OsVersion", Build.VERSION.SDK_INT.toString())
        put("Locale", Locale.getDefault().toLanguageTag())
        appVersion?.let { put("AppVersion", it) }
        platform?.let { put("Platform", it) }
    }

    fun featureToggleInspectionService(): FeatureToggleInspectionService =
        FeatureToggleInspector(RemoteConfiguration.load(), contextValues())
}
