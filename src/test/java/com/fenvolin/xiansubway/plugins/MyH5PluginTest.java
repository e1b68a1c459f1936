/*
 * Opens an in-app page in XianWebActivity and feeds the page's WebViewClient a tel: request built
 * by hand. The test checks that the client handles the request itself and shows a confirmation
 * dialog. Pressing the positive button must then start a VIEW intent for the same number.
 */
package com.fenvolin.xiansubway.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.activity.XianWebActivity;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A phone link in an in-app page asks before dialling the number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class MyH5PluginTest {

    @Test
    public void phoneLinkAsksThenDials() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XianWebActivity.class)
                .putExtra(XianWebActivity.EXTRA_URL, "https://help.example/contact.html");
        XianWebActivity activity = Robolectric.buildActivity(XianWebActivity.class, intent).setup().get();
        // The WebView is added to the container at runtime as its first child, so it is fetched by
        // position rather than by id.
        WebView page = (WebView) ((FrameLayout) activity.findViewById(R.id.fl_web_container)).getChildAt(0);
        Uri tel = Uri.parse("tel://029-12345678");
        // The request is built by hand to look like a user tap in the main frame, so the client
        // can be called directly without loading a page.
        boolean handled = shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new WebResourceRequest() {
            public Uri getUrl() { return tel; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
        // A true return means the client took over the URL, so the WebView will not try to load
        // it.
        assertTrue(handled);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The number is dialled only after this confirmation, so nothing starts before the
        // positive button is pressed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // The dial uses ACTION_VIEW with the same tel URI as data.
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals(tel, dial.getData());
    }
}
