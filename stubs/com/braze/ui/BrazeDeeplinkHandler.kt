// Stand-in for Braze's deep-link handler base and its registration (the Braze SDK is a service not rebuilt here):
// the default gotoUri opens the URI with a VIEW intent; the registered handler is the one a push click reaches.
package com.braze.ui

import android.content.Context
import android.content.Intent
import com.braze.ui.actions.UriAction

open class BrazeDeeplinkHandler {
    open fun gotoUri(context: Context, uriAction: UriAction) {
        // Always sends a VIEW intent, whereas Braze's default may use its web view.
        context.startActivity(Intent(Intent.ACTION_VIEW, uriAction.uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        private var handler = BrazeDeeplinkHandler()

        @JvmStatic fun getInstance(): BrazeDeeplinkHandler = handler

        @JvmStatic fun setBrazeDeeplinkHandler(handler: BrazeDeeplinkHandler) {
            this.handler = handler
        }
    }
}
