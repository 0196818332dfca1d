/*
 * Injects a JavaScript bridge into whatever document a WebView currently holds. The script routes
 * custom DOM events raised by the page to methods on a `window.Android` object, then signals
 * readiness by dispatching a `MOABridgeReady` event. The handlers reach native code only if an
 * object is exposed to the page under the name `window.Android`. Each call reruns the whole script
 * in the current page.
 */
package com.dravirix.moa.walletui.ui.screens.webview.model

import android.webkit.WebView

object JavaScriptInjectionHelper {

	/**
	 * First, if the page has an element with id trackAdjustIO, the script navigates to that
	 * element's src plus an extra query parameter; otherwise it navigates to the href of any later
	 * AdjustIOEvent. Each event handler sits behind a typeof guard on its variable, so injecting
	 * twice into one page does not register a second listener. appTracking() is called if the page
	 * defines it, and any error from it is swallowed. featureIsEnabledInApp is true only for the
	 * six listed names, so "sign_on" gives true and "klarna" gives false. RootChangeNotification
	 * sends an empty string when the event has no detail.
	 */
	private const val SNIPPET =
        """
         if (document.getElementById('trackAdjustIO')) { 
		    var src=document.getElementById('trackAdjustIO').src + '&trackAdjustIO=evetrackio';
            window.location.href=src;
        } else { 
		    window.addEventListener('AdjustIOEvent', function(event) {  
		        window.location.href = event.href; 
		    })
        };
        if (typeof appTrackingFunc === 'undefined') {var appTrackingFunc = function(event) {
		    var rev = event.detail.revenue;
		    var orderId = event.detail.orderid;
		    var currencyIso = event.detail.currencyIso;
		    window.Android.AppTracking(rev, orderId, currencyIso);
		};  
            window.removeEventListener('AppTracking', appTrackingFunc, true); 
        	window.addEventListener('AppTracking', appTrackingFunc ); 
        	try  { appTracking(); } catch(e) {};}
        if (typeof checkoutPaymentEventFunc === 'undefined') {var checkoutPaymentEventFunc = function(event) {
		    var str = JSON.stringify(event.detail);
		    window.Android.CheckoutPaymentEvent( str);
		};  
            window.removeEventListener('CheckoutPaymentEvent', checkoutPaymentEventFunc, true); 
        	window.addEventListener('CheckoutPaymentEvent', checkoutPaymentEventFunc );}
        function featureIsEnabledInApp(feature) {
                    const implementedFeatures = ["paypal_checkout_available_2", "paypal_vault_available_2", 
                         "paypal_plus_available_2", "klarna_whitelist", "sign_on", "app_tracking"];
                    return implementedFeatures.includes(feature);
                 }
        if (typeof triggerAppEventFunc === 'undefined') {var triggerAppEventFunc = function(event) {
		    var str = JSON.stringify(event.detail);
		    window.Android.TriggerAppEvent( str);
		};  
            window.removeEventListener('TriggerAppEvent', triggerAppEventFunc, true); 
        	window.addEventListener('TriggerAppEvent', triggerAppEventFunc, false);}
        if (typeof triggerTrackingEventFunc === 'undefined') {var triggerTrackingEventFunc = function(event) {
            var str = JSON.stringify(event.detail);
            console.log('--> triggerTrackingEventFunc detail: ' + str);
            window.Android.TrackingEvent(str);
        };  
            window.removeEventListener('TrackingEvent', triggerTrackingEventFunc, true); 
            window.addEventListener('TrackingEvent', triggerTrackingEventFunc, false);}
        if (typeof triggerRootChangeNotificationFunc === 'undefined') {var triggerRootChangeNotificationFunc = function(event) {
            var screen = (event && event.detail) ? event.detail.screen : '';
            console.log('--> triggerRootChangeNotificationFunc payload: ' + screen);
            window.Android.RootChangeNotification(String(screen));
        };
            window.removeEventListener('RootChangeNotification', triggerRootChangeNotificationFunc, true); 
            window.addEventListener('RootChangeNotification', triggerRootChangeNotificationFunc, false);} 
        window.dispatchEvent(new CustomEvent('MOABridgeReady'));
    """

    fun addJavaScriptInjection(webView: WebView) {
        // trimIndent strips the common indentation and every newline becomes a space, so the whole
        // script runs as one URL line. It must therefore not depend on line breaks: a `//` comment
        // added anywhere would swallow everything after it.
        webView.loadUrl("javascript:${SNIPPET.trimIndent().replace("\n", " ")}")
    }
}
