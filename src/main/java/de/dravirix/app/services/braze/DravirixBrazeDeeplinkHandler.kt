/*
 * Decides what happens when a Braze message URI is opened. gotoUri passes the channel, the app's
 * foreground state, the URI scheme and whether a callback exists to getPushUriHandling, then does
 * one of three things: it starts StartActivity with the URI, runs Braze's default action with a
 * fallback, or hands the URI to the callback. When the default action finds no matching activity,
 * the failure goes to Logcat and Embrace, and StartActivity opens without data. The decision and
 * property-building functions are internal companion functions that take plain values, so they run
 * without a handler instance.
 */
package de.dravirix.app.services.braze

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import com.braze.enums.Channel
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.ui.actions.UriAction

import de.dravirix.app.AppVisibility
import de.dravirix.app.activities.StartActivity

import io.embrace.android.embracesdk.Embrace
import io.embrace.android.embracesdk.Severity

class DravirixBrazeDeeplinkHandler(
    private val onBrazeUrlClicked: OnBrazeUrlClicked? = null
) : BrazeDeeplinkHandler() {
    /**
     * The handling is chosen fresh on each click, because foreground state is read at that moment.
     */
    override fun gotoUri(context: Context, uriAction: UriAction) {
        when (getPushUriHandling(
            channel = uriAction.channel,
            isInForeground = AppVisibility.isInForeground(),
            scheme = uriAction.uri.scheme,
            canForwardToCallback = onBrazeUrlClicked != null
        )) {
            PushUriHandling.START_APP_WITH_URI -> startStartActivity(context, uriAction.uri)

            PushUriHandling.FOLLOW_BRAZE_DEFAULT -> followBrazeDefaultUriAction(
                context = context,
                uriAction = uriAction
            )

            // This branch is also chosen when no callback exists, for example for a non-push
            // channel. In that case the safe call yields null and Braze's own gotoUri runs
            // instead.
            PushUriHandling.FORWARD_TO_CALLBACK ->
                onBrazeUrlClicked?.onUrlClicked(uriAction.uri) ?: super.gotoUri(context, uriAction)
        }
    }

    private fun followBrazeDefaultUriAction(context: Context, uriAction: UriAction) {
        try {
            super.gotoUri(context, uriAction)
        } catch (exception: ActivityNotFoundException) {
            logUnresolvablePushUri(uriAction.uri, exception)
            // The fallback opens the app with no URI, so the user still lands in the app.
            startStartActivity(context)
        }
    }

    private fun startStartActivity(context: Context, uri: Uri? = null) {
        // The application context is used for the intent and the launch, and
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity context.
        val startIntent = Intent(context.applicationContext, StartActivity::class.java)
        startIntent.data = uri
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.applicationContext.startActivity(startIntent)
    }

    private fun logUnresolvablePushUri(uri: Uri, exception: ActivityNotFoundException) {
        val properties = getUnresolvablePushUriProperties(uri, exception)
        val logDetails = listOf(
            "scheme=${properties[SCHEME_KEY]}",
            "host=${properties[HOST_KEY]}",
            "path=${properties[PATH_KEY]}",
            "exceptionType=${properties[EXCEPTION_TYPE_KEY]}"
        ).joinToString(", ")

        Log.e(TAG, "$UNRESOLVABLE_PUSH_URI_MESSAGE, $logDetails")
        // Both Exception and LinkageError are caught, so a failing Embrace report cannot prevent
        // the fallback launch that follows this call.
        try {
            Embrace.logMessage(
                UNRESOLVABLE_PUSH_URI_MESSAGE,
                Severity.ERROR,
                properties
            )
        } catch (exception: Exception) {
            Log.w(TAG, "Unable to report unresolvable Braze push URI to Embrace", exception)
        } catch (exception: LinkageError) {
            Log.w(TAG, "Unable to report unresolvable Braze push URI to Embrace", exception)
        }
    }

    enum class PushUriHandling {
        START_APP_WITH_URI,
        FOLLOW_BRAZE_DEFAULT,
        FORWARD_TO_CALLBACK
    }

    companion object {
        /**
         * The scheme is compared ignoring case, and a null scheme never matches.
         */
        private const val DRAVIRIX_APP_SCHEME = "eventimapp"
        private const val UNRESOLVABLE_PUSH_URI_MESSAGE =
            "Unable to resolve non-eventimapp Braze push URI"
        private const val SCHEME_KEY = "scheme"
        private const val HOST_KEY = "host"
        private const val PATH_KEY = "path"
        private const val EXCEPTION_TYPE_KEY = "exceptionType"
        private const val TAG = "DravirixBrazeDeeplinkHandler"

        internal fun getPushUriHandling(
            channel: Channel,
            isInForeground: Boolean,
            scheme: String?,
            canForwardToCallback: Boolean
        ): PushUriHandling = when {
            // Rules are checked in order. A push with scheme eventimapp, app in foreground and a
            // callback present skips rule one (foreground with callback) and rule two
            // (foreground), ending in FORWARD_TO_CALLBACK. A push with scheme https in the
            // background gives FOLLOW_BRAZE_DEFAULT.
            channel == Channel.PUSH &&
                DRAVIRIX_APP_SCHEME.equals(scheme, ignoreCase = true) &&
                (!isInForeground || !canForwardToCallback) ->
                PushUriHandling.START_APP_WITH_URI

            channel == Channel.PUSH && !isInForeground ->
                PushUriHandling.FOLLOW_BRAZE_DEFAULT

            else -> PushUriHandling.FORWARD_TO_CALLBACK
        }

        /**
         * Null URI parts become empty strings, so the map has exactly four non-null values for
         * both Embrace and the log line.
         */
        internal fun getUnresolvablePushUriProperties(
            uri: Uri,
            exception: ActivityNotFoundException
        ): Map<String, Any> = mapOf(
            SCHEME_KEY to (uri.scheme ?: ""),
            HOST_KEY to (uri.host ?: ""),
            PATH_KEY to (uri.path ?: ""),
            EXCEPTION_TYPE_KEY to exception::class.java.simpleName
        )
    }
}
