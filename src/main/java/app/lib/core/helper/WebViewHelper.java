/*
 * Turns on the WebView settings that the app's H5 map pages need. configure must run on a WebView
 * before it loads a page for these settings to apply there.
 */
package app.lib.core.helper;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Settings for pages that run the app's H5 maps: scripts, DOM storage and the page's own
 * geolocation requests (granted by the page's chrome client).
 */
public final class WebViewHelper {
    /**
     * configure keeps no state, so this one shared instance serves every WebView.
     */
    public static final WebViewHelper INSTANCE = new WebViewHelper();

    private WebViewHelper() {
    }

    /**
     * Suppresses the lint warning that enabling JavaScript would otherwise raise.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void configure(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
    }
}
