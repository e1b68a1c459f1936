/*
 * Builds HomeActivity against an OldApiServer and checks its tab bar and which fragment is in
 * front. After setup the main looper is idled, so posted fragment transactions and tab selection
 * finish before any assertion. Fragments are found by their TAG constants in the support fragment
 * manager, and isVisible tells which tab page is showing.
 */
package com.fenvolin.xiansubway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.xiansubway.fragment.HomeNewFragment;
import com.fenvolin.xiansubway.fragment.MeFragment;
import com.fenvolin.xiansubway.fragment.QrCodeFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.old.OldApiServer;

/** The old shell opens on the ride code tab of its five tabs; tapping a tab shows its page (the "me" page scrolls to its last row). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class HomeActivityTest {
    private OldApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new OldApiServer();
        System.setProperty("old.api.url", server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("old.api.url");
        server.close();
    }

    @Test
    public void opensWithFiveTabs() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idling runs the work setup posted to the main looper; the fragment lookups below depend
        // on it having run.
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = activity.findViewById(R.id.tablayout);
        assertEquals(5, tabs.getTabCount());
        // Tabs carry a custom view, so the label is read from tv_tab_text inside it; index 4 is
        // the last of the five.
        assertEquals("我的", ((TextView) tabs.getTabAt(4).getCustomView().findViewById(R.id.tv_tab_text)).getText().toString());
        // The start tab is index 2, the middle one, and its page is QrCodeFragment.
        assertEquals(2, tabs.getSelectedTabPosition());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(QrCodeFragment.TAG).isVisible());

        tabs.getTabAt(4).select();
        // Selecting a tab posts work too, so another idle is needed before MeFragment is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment me = activity.getSupportFragmentManager().findFragmentByTag(MeFragment.TAG);
        assertTrue(me.isVisible());
        // Its last row scrolls into view on a small screen.
        View aboutUs = me.getView().findViewById(R.id.ll_about_us);
        // Asking for the row's full rectangle to be brought on screen, then requiring the visible
        // rect to be as tall as the row, shows the page scrolls it entirely into view.
        aboutUs.requestRectangleOnScreen(new Rect(0, 0, aboutUs.getWidth(), aboutUs.getHeight()), true);
        Rect shown = new Rect();
        assertTrue(aboutUs.getGlobalVisibleRect(shown) && shown.height() == aboutUs.getHeight());
    }

    @Test
    public void homePageIsHiddenUnderTheRideCodeAtStart() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(QrCodeFragment.TAG).isVisible());
        // HomeNewFragment is already added at start, since isVisible is called on it, but it stays
        // hidden behind the ride code page.
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag(HomeNewFragment.TAG);
        assertFalse(home.isVisible());
    }
}
