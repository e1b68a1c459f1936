// Stand-in for the UC WebView engine of mPaaS Nebula (not served): the system WebView.
package com.uc.webview.export;

import android.content.Context;

public class WebView extends android.webkit.WebView {
    private boolean destroyed;

    public WebView(Context context) {
        super(context);
    }

    public boolean isDestroied() {
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
        super.destroy();
    }
}
