/*
 * Hosts one WebView for the intent's title and URL, and reports back to the caller only through
 * the activity result. Only the page's bridge call sets RESULT_OK; leaving any other way keeps the
 * default cancelled result.
 */
package com.dravirix.moa.walletui.ui.screens.webview

import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import com.dravirix.moa.walletui.ui.screens.webview.model.JavaScriptInjectionHelper
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewIntentActions

/**
 * Shows a web page under its title. Each loaded page gets the JavaScript bridge; an app event from the page
 * (`TriggerAppEvent`, e.g. the payout page's saved method) finishes it as completed, back as cancelled.
 */
class WebViewActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(WebViewIntentActions.EXTRA_TITLE)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // Page scripts reach the bridge under the name "Android", which works only because
        // JavaScript is enabled just above.
        webView.addJavascriptInterface(Bridge(), "Android")
        webView.webViewClient = object : WebViewClient() {
            // Injection is repeated after every finished load, because each newly loaded document
            // starts without the earlier injected script.
            override fun onPageFinished(view: WebView, url: String?) = JavaScriptInjectionHelper.addJavaScriptInjection(view)
        }
        setContentView(webView)
        // A missing URL extra loads an empty string.
        webView.loadUrl(intent.getStringExtra(WebViewIntentActions.EXTRA_URL).orEmpty())
    }

    private inner class Bridge {
        @JavascriptInterface
        fun TriggerAppEvent(detail: String) = runOnUiThread {
            setResult(RESULT_OK)
            finish()
        }
    }
}
