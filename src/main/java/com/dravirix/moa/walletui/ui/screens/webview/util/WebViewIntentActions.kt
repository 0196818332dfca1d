/*
 * Builds the intent that opens the web view activity with its title and URL extras, and starts it
 * from an activity.
 */
package com.dravirix.moa.walletui.ui.screens.webview.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dravirix.moa.walletui.ui.screens.webview.WebViewActivity

/** What a web view shows: a plain web page, or the payout-method page, which ends by completing. */
enum class WebViewAction { WEB_PAGE, PAYOUT }

object WebViewIntentActions {
    /**
     * Keys shared with WebViewActivity, which reads both extras back in onCreate.
     */
    const val EXTRA_TITLE = "title"
    const val EXTRA_URL = "url"

    fun createWebViewIntent(context: Context, title: String, url: String, action: WebViewAction): Intent =
        Intent(context, WebViewActivity::class.java)
            .putExtra(EXTRA_TITLE, title)
            .putExtra(EXTRA_URL, url)

    fun startWebViewActivity(activity: Activity, title: String, url: String, action: WebViewAction) =
        activity.startActivity(createWebViewIntent(activity, title, url, action))
}
