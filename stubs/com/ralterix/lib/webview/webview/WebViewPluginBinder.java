// Stand-in for the vendor's hybrid web library's plugin binder (not served): readies the web view
// for the page's scripts and gives it the safe keyboard plugin.
package com.ralterix.lib.webview.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralterix.lib.plugin.KeyboardPlugin;
import com.ralterix.lib.plugin.YTBasePlugin;

public class WebViewPluginBinder {
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void bind(WebView webView, Activity activity, YTBasePlugin plugin) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new KeyboardPlugin(activity, webView), KeyboardPlugin.NAME);
    }
}
