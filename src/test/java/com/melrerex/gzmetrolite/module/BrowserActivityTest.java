/*
 * Builds BrowserActivity with url and colorStr extras. Through Robolectric's WebView shadow it
 * checks that the url is loaded, that the JavaScript interface registered as "metro" stores
 * key/value pairs, and that this interface starts a new BrowserActivity for a detail page.
 */
package com.melrerex.gzmetrolite.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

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
        // Looked up by the name the page script uses; the test then calls its methods directly
        // rather than through JavaScript.
        BrowserActivity.JsBridge bridge = (BrowserActivity.JsBridge) shadowOf(webView).getJavascriptInterface("metro");

        // appSetLocalValue takes one JSON object with key and value fields, while appGetLocalValue
        // takes the bare key.
        bridge.appSetLocalValue("{\"key\":\"trip\",\"value\":\"01\"}");
        assertEquals("01", bridge.appGetLocalValue("trip"));

        // The detail page opens as another BrowserActivity that carries the given URL in its url
        // extra. The title argument is not checked here.
        bridge.goToDetail("详情", "http://127.0.0.1/h5/detail.html");
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5/detail.html", detail.getStringExtra("url"));
    }
}
