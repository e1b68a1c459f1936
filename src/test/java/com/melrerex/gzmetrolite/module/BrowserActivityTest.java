/*
 * Robolectric tests of the H5 browser screen. The first opens a URL and uses the JS interface
 * registered as metro to store a key and value given as JSON, read the value back by key, and open
 * another BrowserActivity for a detail URL. The second calls the status bar colour method from a
 * separate thread, as a page would, and checks that the top bar takes the colour once the main
 * looper runs. It then reports a load error and checks that the reload button hides the error
 * view.
 */
package com.melrerex.gzmetrolite.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melrerex.gzmetrolite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** H5 page: the "metro" JS bridge keeps page values and opens detail pages. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void bridgeStoresValuesAndOpensDetail() {
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1/h5/index.html").putExtra("colorStr", "#ffffff");
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("http://127.0.0.1/h5/index.html", shadowOf(webView).getLastLoadedUrl());
        // The bridge is the object registered on the WebView, so the test calls it the way page
        // script would.
        BrowserActivity.JsBridge bridge = (BrowserActivity.JsBridge) shadowOf(webView).getJavascriptInterface("metro");

        // A value arrives as one JSON string with key and value fields, and reading it back needs
        // only the key.
        bridge.appSetLocalValue("{\"key\":\"trip\",\"value\":\"01\"}");
        assertEquals("01", bridge.appGetLocalValue("trip"));

        bridge.goToDetail("详情", "http://127.0.0.1/h5/detail.html");
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5/detail.html", detail.getStringExtra("url"));
    }

    @Test
    public void barTakesTheAskedColourAndReloadHidesTheError() throws Exception {
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1/h5/index.html");
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = activity.findViewById(R.id.webview);
        View topBar = activity.findViewById(R.id.ll_top);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        BrowserActivity.JsBridge bridge = (BrowserActivity.JsBridge) shadowOf(webView).getJavascriptInterface("metro");
        Thread page = new Thread(() -> bridge.setStatusbarBgColor("#1E88E5")); // the bridge's own thread
        page.start();
        page.join();
        // The colour change is posted to the main thread, so the looper runs before the background
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.parseColor("#1E88E5"), ((ColorDrawable) topBar.getBackground()).getColor());

        // Reports a connection error for the page the way the WebView would, which should show the
        // error view.
        client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "offline", "http://127.0.0.1/h5/index.html");
        View error = activity.findViewById(R.id.ll_error_page);
        assertEquals(View.VISIBLE, error.getVisibility());
        // Reload hides the error view at once, before any new load finishes.
        activity.findViewById(R.id.btn_reload).performClick();
        assertEquals(View.GONE, error.getVisibility());
    }
}
