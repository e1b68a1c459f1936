package com.fenvolin.xiansubway.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.fenvolin.common.manager.SchemeManager;
import com.fenvolin.common.route.ModuleRoutesTest;
import com.fenvolin.common.widget.TabBar;
import com.fenvolin.xiansubway.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import standin.transit.TransitStandIn;

/** /app/tab opens the five-tab main screen on the tab asked for; the tab bar switches pages; back twice leaves. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private TransitStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new TransitStandIn().start();
        System.setProperty("transit.api.url", server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("transit.api.url");
        server.stop();
    }

    @Test
    public void tabsSwitchAndBackTwiceExits() {
        ModuleRoutesTest.startRouter();
        // The index=3 parameter must be carried into the intent that starts MainActivity, which is
        // read back from the application shadow.
        SchemeManager.startCommonJump("/app/tab", false, false, Collections.singletonMap("index", 3), "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.viewpager);
        TabBar tabBar = activity.findViewById(R.id.tab_bar);
        assertEquals(5, pager.getAdapter().getItemCount());
        assertEquals(5, tabBar.getChildCount());
        assertEquals(3, pager.getCurrentItem());

        // Clicking a tab bar child must move the pager; idling lets the page change settle before
        // the checks.
        tabBar.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabBar.getChildAt(1).isSelected());

        // The first back only shows the toast and keeps the activity; an immediate second press
        // finishes it.
        activity.onBackPressed();
        assertEquals("再按一次退出APP", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nonNumericTabIndexOpensTheFirstTab() {
        // navTabUrl is given directly, with an index of "mine" that is not a number, so the pager
        // must stay at item 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("navTabUrl", "/app/tab?index=mine");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        assertEquals(0, ((ViewPager2) activity.findViewById(R.id.viewpager)).getCurrentItem());
    }
}
