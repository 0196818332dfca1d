/*
 * Checks, under Robolectric, where a clicked Braze push ends up. The tests call gotoUri either on
 * the handler Braze hands out, which the Application set, or on a handler built with a click
 * callback. They then read the activities that the shadow application records as started. A link
 * in the app's own scheme opens StartActivity when the app is in the background, and reaches the
 * callback when an activity is in front. Other links keep Braze's VIEW default, and a link no
 * activity can open is logged, then falls back to StartActivity; the last test calls
 * getPushUriHandling directly for its branches.
 */
package de.dravirix.app.services.braze

import android.content.Intent
import android.net.Uri
import com.braze.enums.Channel
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.ui.actions.UriAction
import de.dravirix.app.activities.StartActivity
import de.dravirix.app.services.braze.DravirixBrazeDeeplinkHandler.PushUriHandling.FORWARD_TO_CALLBACK
import de.dravirix.app.services.braze.DravirixBrazeDeeplinkHandler.PushUriHandling.START_APP_WITH_URI
import io.embrace.android.embracesdk.Embrace
import io.embrace.android.embracesdk.Severity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Push links through the handler the Application registered with Braze. */
@RunWith(RobolectricTestRunner::class)
class DravirixBrazeDeeplinkHandlerTest {
    /**
     * The Robolectric Application; starts made through it are recorded on its shadow and read back
     * by the tests.
     */
    private val app = RuntimeEnvironment.getApplication()
    /** The app's own scheme, as the handler names it. */
    private val ownScheme = DravirixBrazeDeeplinkHandler::class.java.getDeclaredField("DRAVIRIX_APP_SCHEME")
        .apply { isAccessible = true }.get(null) as String
    /**
     * A link in the app's own scheme with host event and path /42; the foreground test expects
     * this URI back unchanged in the callback.
     */
    private val ownLink = "$ownScheme://event/42"

    /**
     * Every test link arrives as a push click, except where the branch test names the in-app
     * channel.
     */
    private fun push(uri: String) = UriAction(Uri.parse(uri), Channel.PUSH)

    private fun assertStartActivityStarted(data: String?) {
        // Takes the oldest recorded start not yet taken; if nothing was started it is null and the
        // next line throws.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(StartActivity::class.java.name, intent.component?.className)
        assertEquals(data, intent.dataString)
        // The start comes from the Application context, not an activity, and Android needs
        // FLAG_ACTIVITY_NEW_TASK for such a start.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun ownSchemePushInBackgroundStartsStartActivityWithUri() {
        // No activity has been built, so the app counts as in the background when the push is
        // handled.
        BrazeDeeplinkHandler.getInstance().gotoUri(app, push(ownLink))
        assertStartActivityStarted(ownLink)
    }

    @Test
    fun ownSchemePushInForegroundReachesCallback() {
        // Bringing StartActivity up to resumed puts the app in the foreground; its own launch is
        // then cleared so that the assertNull below sees only what the handler starts.
        Robolectric.buildActivity(StartActivity::class.java).setup()
        shadowOf(app).clearNextStartedActivities()
        val clicked = mutableListOf<Uri>()
        // Built directly rather than taken from Braze, so that its callback can collect the
        // clicked URIs.
        DravirixBrazeDeeplinkHandler { clicked += it }.gotoUri(app, push(ownLink))
        assertEquals(listOf(Uri.parse(ownLink)), clicked)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun otherPushInBackgroundFollowsBrazeDefault() {
        // A link outside the own scheme gets Braze's default: a VIEW intent carrying the same URI.
        BrazeDeeplinkHandler.getInstance().gotoUri(app, push("https://shop.example/tickets"))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://shop.example/tickets", intent.dataString)
    }

    @Test
    fun unresolvablePushIsLoggedThenStartsStartActivity() {
        // With this set, Robolectric throws ActivityNotFoundException when no activity resolves
        // the intent, which is the failure the handler must catch.
        shadowOf(app).checkActivities(true)
        BrazeDeeplinkHandler.getInstance().gotoUri(app, push("nothing://shop.example/tickets?id=1#top"))
        val logged = Embrace.messages.last()
        assertEquals(Severity.ERROR, logged.severity)
        assertEquals(
            mapOf("scheme" to "nothing", "host" to "shop.example", "path" to "/tickets", "exceptionType" to "ActivityNotFoundException"),
            logged.properties
        )
        assertTrue(ShadowLog.getLogsForTag("DravirixBrazeDeeplinkHandler").any { "path=/tickets" in it.msg })
        // After the failed start the handler falls back to StartActivity with no data.
        assertStartActivityStarted(null)
    }

    @Test
    fun pushUriHandlingBranches() {
        // The arguments are the channel, whether the app is in the foreground, the link's scheme,
        // and whether a callback is present.
        fun handling(channel: Channel, foreground: Boolean, scheme: String?, callback: Boolean) =
            DravirixBrazeDeeplinkHandler.getPushUriHandling(channel, foreground, scheme, callback)
        // The scheme match ignores case, and in the background the app is started even though a
        // callback exists.
        assertEquals(START_APP_WITH_URI, handling(Channel.PUSH, false, ownScheme.uppercase(), true))
        // In the foreground with no callback, an own-scheme link still starts the app.
        assertEquals(START_APP_WITH_URI, handling(Channel.PUSH, true, ownScheme, false))
        // A foreign scheme in the foreground is forwarded.
        assertEquals(FORWARD_TO_CALLBACK, handling(Channel.PUSH, true, "https", false))
        // An in-app message is forwarded even with the own scheme and the app in the background.
        assertEquals(FORWARD_TO_CALLBACK, handling(Channel.INAPP_MESSAGE, false, ownScheme, false))
    }
}
