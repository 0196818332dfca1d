/*
 * Declares what the app must provide to the wallet SDK: authentication, fee calculation, remote
 * config, login-broken state, navigation to web pages and TAN validation, audio playback,
 * translations, login and logout hooks, bus events, Zeotap and tracking consent, and onboarding
 * flags. Results come back in several forms: direct returns, suspend functions, a Flow, a
 * CompletableFuture and a completion callback, so callers must use the matching mechanism for
 * each.
 */
package de.dravirix.app.wallet.injection

import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

import com.dravirix.moa.addon.api.fee.OrderFeeCalculator
import com.dravirix.moa.core.api.analytics.TrackingConsentOption
import com.dravirix.moa.core.api.config.ConfigService

import de.dravirix.app.bus.RxBus
import de.dravirix.app.l10n.L10NService
import de.dravirix.app.services.oauth.OAuthService

import java.util.concurrent.CompletableFuture

import kotlinx.coroutines.flow.Flow

/**
 * These are the app services that the wallet SDK code calls. DravirixMobileSDKsConfiguration calls
 * setDelegateService after the SDK configuration is stored.
 */
interface DaggerKoinBridge {
    val oAuthService: OAuthService

    fun orderFeeCalculator(): OrderFeeCalculator

    /**
     * This is a suspend function, so it can only be called from a coroutine or another suspend
     * function.
     */
    suspend fun getAffiliate(): String

    fun configService(): ConfigService

    suspend fun getLoginBroken(): Boolean

    fun checkForAppUpdateAndTriggerRemoteConfig()

    /**
     * Completion is signalled through onComplete rather than a return value.
     */
    fun refreshWebStoreCookies(onComplete: () -> Unit)

    fun triggerTanValidation()

    fun navigateToTanValidation()

    fun appForegrounding()

    fun appBackgrounding()

    fun getTranslatedStringWithArgs(identifier: String, args: List<Any>): String

    fun getTranslatedString(identifier: String): String

    fun setLoginBroken(isBroken: Boolean)

    /**
     * Unlike getLoginBroken, which returns one value, this returns a Flow that keeps emitting for
     * as long as it is collected.
     */
    fun watchIsLoginBroken(): Flow<Boolean>

    fun onOpenWebOrder(url: String)

    /**
     * The launcher is nullable, so implementations must handle a call that provides no result
     * launcher.
     */
    fun onOpenWebPage(
        url: String,
        chrome: Boolean,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>?
    )

    fun playAudio(artistId: Int, index: Int, iTunesTracks: List<String>)
    fun stopAudio()

    /**
     * The Boolean is delivered asynchronously, so callers must wait on or chain the future.
     */
    fun hasOnboardingBeenShown(): CompletableFuture<Boolean>

    fun updateLanguage(appLanguage: String)

    fun fetchLocalTranslationFiles(language: String, country: String)
    fun fetchAndStoreTranslatorFiles(fromUrl: String, language: String)

    fun onLogin()
    fun sendUserProfileData()

    fun onLogout()
    fun onTokenRefresh()

    fun sendBusEvent(event: RxBus.Event)
    fun provideL10NService(): L10NService

    fun initializeZeotap()
    /**
     * Both values are nullable, and implementations must accept either being absent.
     */
    fun storeZeotapInitContextData(moaIdentityId: Long?, deviceDateCreate: String?)

    fun storeUpsProfileId(profileId: String)
    fun storeTrackingConsents(allowedConsentOptions: List<TrackingConsentOption>)
    fun setDelegateService()
    fun setOnboardingHasBeenShown(shown: Boolean)
}
