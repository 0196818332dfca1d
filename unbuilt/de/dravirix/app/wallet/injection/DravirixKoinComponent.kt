/*
 * Lets code outside Koin injection fetch objects from the global Koin context. Each function calls
 * get() when it is invoked and caches nothing. Whether a call returns a shared or a new instance
 * depends on how the Koin modules define that type. Calling before Koin starts, or for a type
 * without a definition, throws instead of returning.
 */
package de.dravirix.app.wallet.injection

import android.content.Context

import com.dravirix.moa.addon.api.fee.OrderFeeCalculator
import com.dravirix.moa.android.core.connect.locale.LocaleProvider
import com.dravirix.moa.core.api.observability.GrafanaLoggerDelegate
import com.dravirix.moa.walletui.audio.AudioPlayerUIUpdateService
import com.dravirix.moa.walletui.common.delegate.ImagePreload
import com.dravirix.moa.walletui.data.AppDataStoreService
import com.dravirix.moa.walletui.data.OAuthService
import com.dravirix.moa.walletui.domain.services.TanTriggerService
import com.dravirix.moa.walletui.ui.common.i18n.TextResourceMapper
import com.dravirix.moa.walletui.ui.navigation.WalletDeepLinkProcessor

import de.dravirix.app.core.security.AkamaiTelemetryDataProvider
import de.dravirix.app.core.sequence.RefreshUpdateSequenceUseCase
import de.dravirix.app.zeotap.ZeotapService

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * A Koin component that gives code outside of Koin access
 * to instances provided by Koin.
 */
object DravirixKoinComponent : KoinComponent {

    /**
     * The explicit type argument is equivalent to the inferred form used by the other functions.
     */
    fun textResourceMapper(): TextResourceMapper = get<TextResourceMapper>()

    fun oAuthService(): OAuthService = get()

    fun imagePreload(): ImagePreload = get()

    fun crashlyticsUtils(): CrashlyticsUtils = get()

    fun audioPlayerUIUpdateService(): AudioPlayerUIUpdateService = get()

    fun localeProvider(): LocaleProvider = get()

    fun appDataStoreService(): AppDataStoreService = get()

    fun imageResource(): ImageResource = get()

    fun walletDeepLinkProcessor(): WalletDeepLinkProcessor = get()

    fun tanTriggerService(): TanTriggerService = get()

    /**
     * Context is resolved by type, so this returns whatever Context the Koin modules bind.
     */
    fun appContext(): Context = get()

    fun akamaiTelemetryProvider(): AkamaiTelemetryDataProvider = get()

    fun refreshUpdateSequenceUseCase(): RefreshUpdateSequenceUseCase =
        get()

    fun zeotapService(): ZeotapService =
        get()

    fun grafanaLoggerDelegate(): GrafanaLoggerDelegate = get()

    fun orderFeeCalculator(): OrderFeeCalculator = get()

    /**
     * Like every function here, this resolves on each call, so callers that hold the result keep
     * that instance.
     */
    fun loginTransitionDetector(): LoginTransitionDetector = get()
}
