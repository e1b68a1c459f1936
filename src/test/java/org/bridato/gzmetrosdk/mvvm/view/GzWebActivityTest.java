/*
 * Builds GzWebActivity with title, url and show_ensure_btn extras. It checks that the WebView
 * loads the url, that the ensure button is visible, and that pressing it sets RESULT_OK and
 * finishes. GzPayMethodActivity waits for that answer before starting the sign request.
 */
package org.bridato.gzmetrosdk.mvvm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.bridato.gzmetrosdk.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** H5 page: the agreement page loads its URL and its ensure button answers RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class GzWebActivityTest {

    @Test
    public void agreementPageEnsureReturnsOk() {
        Intent intent = new Intent().putExtra("title", "协议").putExtra("url", "http://127.0.0.1/h5/agreement")
                .putExtra("show_ensure_btn", true);
        GzWebActivity web = Robolectric.buildActivity(GzWebActivity.class, intent).setup().get();
        WebView webView = web.findViewById(R.id.wb_content);
        assertEquals("http://127.0.0.1/h5/agreement", shadowOf(webView).getLastLoadedUrl());
        View ensure = web.findViewById(R.id.btn_open_pro);
        // show_ensure_btn set to true is what makes btn_open_pro visible.
        assertEquals(View.VISIBLE, ensure.getVisibility());
        ensure.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        assertTrue(web.isFinishing());
    }
}
