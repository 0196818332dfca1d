/*
 * Checks that JavaScriptInjectionHelper.addJavaScriptInjection loads its bridge script into a
 * WebView as a single javascript: URL. The URL is read back from Robolectric's record of the last
 * loaded URL.
 */
package com.dravirix.moa.walletui.ui.screens.webview.model

import android.webkit.WebView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JavaScriptInjectionHelperTest {

    @Test
    fun loadsTheBridgeScriptAsOneLine() {
        val webView = WebView(RuntimeEnvironment.getApplication())
        JavaScriptInjectionHelper.addJavaScriptInjection(webView)
        val url = shadowOf(webView).lastLoadedUrl
        assertTrue(url.startsWith("javascript:"))
        // The script must contain no line breaks and must call window.Android.TriggerAppEvent. It
        // must also end, apart from trailing whitespace, by dispatching the MOABridgeReady event.
        assertFalse(url.contains("\n"))
        assertTrue(url.contains("window.Android.TriggerAppEvent"))
        assertTrue(url.trimEnd().endsWith("window.dispatchEvent(new CustomEvent('MOABridgeReady'));"))
    }
}
