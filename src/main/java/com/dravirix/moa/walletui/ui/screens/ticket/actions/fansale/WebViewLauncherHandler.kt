/*
 * Bridges a one-shot state event to an activity result: the event's URL opens the wallet's web
 * view activity, and its result code picks the completion or the cancel callback.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewAction
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewIntentActions
import de.palm.composestateevents.NavigationEventEffect
import de.palm.composestateevents.StateEventWithContent

/**
 * Opens the web view at the URL of a triggered [webViewEvent] (consumed through [onConsumed]); when the user
 * leaves it, calls [onUserCompleted] if the page completed, else [onUserCancelled].
 */
@Composable
fun WebViewLauncherHandler(
    webViewEvent: StateEventWithContent<String>,
    onConsumed: () -> Unit,
    title: WalletTextRes,
    action: WebViewAction,
    onUserCompleted: () -> Unit,
    onUserCancelled: () -> Unit,
) {
    val context = LocalContext.current
    // Resolved here in composition, because the effect's lambda cannot call composables.
    val titleText = rememberLocalizedTextRes(title)
    // Registered unconditionally on every composition, since the launcher must exist before the
    // event fires. RESULT_OK means completed; any other code, including RESULT_CANCELED from a
    // back press, means cancelled.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) onUserCompleted() else onUserCancelled()
    }
    NavigationEventEffect(webViewEvent, onConsumed) { url ->
        launcher.launch(WebViewIntentActions.createWebViewIntent(context, titleText, url, action))
    }
}
