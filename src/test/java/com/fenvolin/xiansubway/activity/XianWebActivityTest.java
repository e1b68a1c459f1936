/*
 * Opens XianWebActivity with a URL and a title, takes the WebView it adds as the first child of
 * the web container, and checks the loaded URL and that the container has height after layout.
 * Back must go back in the page once while there is history, and finish the activity once there is
 * none.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.xiansubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The in-app web page fills the room below its bar; back first steps through the page's history, then leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class XianWebActivityTest {

    @Test
    public void backStepsThroughPageHistory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XianWebActivity.class)
                .putExtra(XianWebActivity.EXTRA_URL, "https://news.example/a.html")
                .putExtra(XianWebActivity.EXTRA_TITLE, "资讯");
        XianWebActivity activity = Robolectric.buildActivity(XianWebActivity.class, intent).setup().get();
        // The WebView is taken as child 0 of the container, so the activity adds it there in code
        // instead of declaring it in the layout.
        WebView page = (WebView) ((FrameLayout) activity.findViewById(R.id.fl_web_container)).getChildAt(0);
        assertEquals("https://news.example/a.html", page.getUrl());
        // Layout is posted to the main looper; idling the looper gives the container the height
        // checked next.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.fl_web_container).getHeight() > 0);

        // With two entries in the shadow WebView's history, going back is possible, so the first
        // back press must call goBack instead of finishing.
        shadowOf(page).pushEntryToHistory("https://news.example/a.html");
        shadowOf(page).pushEntryToHistory("https://news.example/b.html");
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // After one goBack only one entry is left, so nothing is left to go back to and this press
        // must finish the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
