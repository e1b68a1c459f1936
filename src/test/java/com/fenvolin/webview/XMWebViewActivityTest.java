/*
 * Follows an H5 link from SchemeManager.startCommonJump to XMWebViewActivity and checks that the
 * page loads the same URL. The router must be started before the jump. The recorded Intent is then
 * handed to Robolectric, so the activity receives the URL and title the jump put on it.
 */
package com.fenvolin.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.fenvolin.common.manager.SchemeManager;
import com.fenvolin.common.route.ModuleRoutesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An H5 link goes through SchemeManager to /webview/webview, which loads it under the given title. */
@RunWith(RobolectricTestRunner.class)
public class XMWebViewActivityTest {

    @Test
    public void h5LinkOpensTheWebScreenOnItsUrl() {
        ModuleRoutesTest.startRouter();
        SchemeManager.startCommonJump("https://transit.example/h5/guide.html", false, false, null, "乘车指南");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(XMWebViewActivity.class.getName(), intent.getComponent().getClassName());

        XMWebViewActivity activity = Robolectric.buildActivity(XMWebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        // The shadow WebView records the last URL given to it, so the check needs no page to be
        // fetched.
        assertEquals("https://transit.example/h5/guide.html", shadowOf(webView).getLastLoadedUrl());
    }
}
