/*
 * Checks what starting the app sets up under Robolectric: the Application class, the Koin
 * bindings, the CoreSDK context values, the Braze deeplink handler, and the Embrace start with its
 * session properties. The manifest's startup initializers run only once installProviders has set
 * up InitializationProvider, so every assertion depends on that step running first.
 */
package de.dravirix.app

import androidx.startup.InitializationProvider
import com.braze.ui.BrazeDeeplinkHandler
import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.walletui.domain.WalletUIConfigProvider
import de.dravirix.app.services.braze.DravirixBrazeDeeplinkHandler
import de.dravirix.app.wallet.injection.WalletAppConfigProvider
import io.embrace.android.embracesdk.Embrace
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** App start: what the Application and the manifest's initializers set up. */
@RunWith(RobolectricTestRunner::class)
class DravirixApplicationTest {
    // Android installs the manifest's providers when the app starts; Robolectric leaves that to the test.
    @Before
    fun installProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    @Test
    fun appStartWiresKoinCoreSdkBrazeAndStartsEmbrace() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is DravirixApplication)
        // Koin's global context must resolve WalletUIConfigProvider to the app's
        // WalletAppConfigProvider.
        assertTrue(GlobalContext.get().get<WalletUIConfigProvider>() is WalletAppConfigProvider)
        // CoreSDK must report the app version and the ES platform through its context values.
        assertEquals("6.11.0", CoreSDK.contextValues()["AppVersion"])
        assertEquals("ES", CoreSDK.contextValues()["Platform"])
        assertTrue(BrazeDeeplinkHandler.getInstance() is DravirixBrazeDeeplinkHandler)
        // Embrace must have been started with this very Application instance, not just any
        // context.
        assertSame(app, Embrace.startedWith)
        assertEquals(
            mapOf("app.name" to "Dravirix ES", "app.flavor" to "ES", "app.env" to "PROD", "app.device_type" to "phone"),
            Embrace.sessionProperties
        )
    }

    /**
     * With the sw600dp qualifier, the same startup must report tablet as the device type instead
     * of phone.
     */
    @Config(qualifiers = "sw600dp")
    @Test
    fun tabletConfigurationGivesTabletDeviceType() {
        assertEquals("tablet", Embrace.sessionProperties["app.device_type"])
    }
}
