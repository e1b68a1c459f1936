// Stand-in for mPaaS Nebula's H5 page (mPaaS is not served): the page a web view shows.
package com.alipay.mobile.h5container.api;

import android.webkit.WebView;

public class H5Page {
    private final WebView webView;

    public H5Page(WebView webView) {
        this.webView = webView;
    }

    public String getTitle() {
        return webView.getTitle();
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public WebView getWebView() {
        return webView;
    }
}
