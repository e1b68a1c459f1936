/*
 * Empty client, so page navigation stays inside the WebView by default.
 */
package bridato.metro.xian.mvvm.view.activity;

import android.webkit.WebViewClient;

public final class OnSiteWebViewClient extends WebViewClient {
}
