// Stand-in for mPaaS Nebula (the H5 container and mini-program engine are not served): pages open in
// the system WebView (the "url" parameter); mini programs cannot run here and open nothing.
package com.mpaas.nebula.adapter.api;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.uc.webview.export.WebView;

public final class MPNebula {
    private MPNebula() {
    }

    public static void registerH5Plugin(String className, String bundleName, String scope, String[] events) {
    }

    public static View getH5View(Activity activity, Bundle params) {
        WebView webView = new WebView(activity);
        String url = params == null ? null : params.getString("url");
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }

    public static void startApp(String appId, Bundle params) {
    }
}
