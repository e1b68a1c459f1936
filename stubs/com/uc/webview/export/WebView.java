// Stand-in for the UC web view (not served): the platform WebView that knows it was destroyed.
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
