/*
 * Builds and registers the mobile SDK configuration. startSDK picks an SDKEnvironment from a fixed
 * flavor string and assembles API configurations for the shop, UPS and resale endpoints. It passes
 * them by position into SDKConfiguration, so changing the argument order changes their meaning. It
 * then sets the app flavor, stores the configuration in CoreSDK's lifecycle service, calls
 * setDelegateService on the app's bridge, and sets the server language.
 */
package de.dravirix.app.wallet

import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.core.api.appflavor.AndroidAppFlavorProvider
import com.dravirix.moa.core.api.lifecycle.SDKApiConfiguration
import com.dravirix.moa.core.api.lifecycle.SDKConfiguration
import com.dravirix.moa.core.api.lifecycle.SDKEnvironment
import com.dravirix.moa.core.api.lifecycle.feature.TicketAppFeatureProvider

import de.dravirix.app.dagger.Injector

import java.util.Locale

class DravirixMobileSDKsConfiguration {
    val tag = DravirixMobileSDKsConfiguration::class.simpleName

    fun startSDK(locale: Locale, inAppLinkScheme: String) {
        val flavor = "entradas"
        // The flavor is the constant entradas, which contains neither substring, so the
        // environment stays PRODUCTION.
        var sdkEnvironment = SDKEnvironment.PRODUCTION
        if (flavor.contains("Integration")) {
            sdkEnvironment = SDKEnvironment.INTEGRATION
        } else if (flavor.contains("StagingMgtest2")) {
            sdkEnvironment = SDKEnvironment.STAGING
        }
        val platformProvider = TicketAppFeatureProvider()
        val apiConfig = SDKApiConfiguration(
            "https://mg.shop-es.example",
            "ES",
            null
        )
        val upsConfig = SDKApiConfiguration(
            "https://api.ticketvendor.example/ups",
            null,
            null
        )
        val resaleApiUrl = "https://api-cloud.ticketvendor.example/ecom/resale/customer-offers/prd/api"
        // The URL is a non-empty constant, so this branch always builds a configuration.
        val serverApiConfig = if (resaleApiUrl.isNotEmpty()) {
            SDKApiConfiguration(
                resaleApiUrl,
                null,
                null
            )
        } else {
            null
        }
        val resaleScheme = if (inAppLinkScheme.isNotBlank()) "$inAppLinkScheme://resale" else null
        val sdkConfig = SDKConfiguration(
            platformProvider,
            false,
            sdkEnvironment,
            "",
            null,
            null,
            apiConfig,
            null,
            serverApiConfig,
            resaleScheme,
            upsConfig,
            "ES"
        )
        AndroidAppFlavorProvider.setAppFlavor(flavor)

        CoreSDK.sdkLifecycleService().storeSDKConfiguration(sdkConfig)
        Injector.applicationComponent.daggerKoinBridgeImpl.setDelegateService()
        // Only the language code is sent, so a Spanish locale for Spain yields es and drops the
        // country.
        CoreSDK.languageService().setServerLanguage(locale.language)
    }
}
