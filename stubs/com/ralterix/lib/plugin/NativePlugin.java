// Stand-in for the vendor's hybrid web library's native plugin (not served): the page's "SysClientJs"
// object, holding the screen, its web view and its title bar.
package com.ralterix.lib.plugin;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class NativePlugin extends YTBasePlugin {
    protected final Activity activity;
    protected final WebView webView;
    protected final LinearLayout titleBar;

    public NativePlugin(Activity activity, WebView webView, LinearLayout titleBar) {
        this.activity = activity;
        this.webView = webView;
        this.titleBar = titleBar;
    }
}
