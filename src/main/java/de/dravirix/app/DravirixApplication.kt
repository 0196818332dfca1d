/*
 * Sets up the process at start: foreground tracking, a fresh Koin context with the app's and
 * features' modules, the Dagger component, the core SDK and the deep-link handler. Order matters
 * here, because Koin must be running before the SDK call, which reads the config provider from
 * Koin's global context.
 */
package de.dravirix.app

import android.app.Application
import com.braze.ui.BrazeDeeplinkHandler
import com.dravirix.moa.android.features.explorefeed.di.exploreFeedModule
import com.dravirix.moa.android.features.onboarding.injection.onboardingModule
import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.walletui.domain.WalletUIConfigProvider
import de.dravirix.app.dagger.ApplicationComponent
import de.dravirix.app.dagger.Injector
import de.dravirix.app.services.braze.DravirixBrazeDeeplinkHandler
import de.dravirix.app.wallet.injection.WalletAppConfigProvider
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** The app's Koin module. */
val appModule = module {
    // One shared config provider, which the application later reads back for the version name.
    single<WalletUIConfigProvider> { WalletAppConfigProvider() }
}

class DravirixApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppVisibility.track(this)
        // A host that creates the Application more than once in one process (Robolectric, per test) keeps Koin's
        // global context, so the previous one is closed first.
        stopKoin()
        startKoin {
            modules(appModule, exploreFeedModule(this@DravirixApplication), onboardingModule(this@DravirixApplication))
        }
        // Set here so that Injector's lateinit property is filled before any activity reads it.
        Injector.applicationComponent = ApplicationComponent.create(this)
        CoreSDK.initialize(this, GlobalContext.get().get<WalletUIConfigProvider>().getVersionName(), "ES")
        BrazeDeeplinkHandler.setBrazeDeeplinkHandler(DravirixBrazeDeeplinkHandler())
    }
}
