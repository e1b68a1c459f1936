/*
 * Opens the home shell directly on the trip tab and checks where its two entry points lead. The
 * search field starts LinePlanActivity. The line-image row starts XianWebActivity with the line
 * map URL in EXTRA_URL.
 */
package com.fenvolin.xiansubway.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.activity.LinePlanActivity;
import com.fenvolin.xiansubway.activity.XianWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The trip tab leads to route planning and to the line map page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class SubwayTripFragmentTest {

    @Test
    public void tripTabOpensRoutePlanAndLineMap() {
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(HomeActivity.NAVIGATE_TAB_NAME, HomeActivity.TRIP_TAB);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, tab).setup().get();
        // Lets the tab's fragment attach and bind its views before they are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Drops the starts made during setup, so the next read returns the search click's Intent.
        shadowOf(home).clearNextStartedActivities();

        home.findViewById(R.id.et_search).performClick();
        assertEquals(LinePlanActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.ll_subway_line_img).performClick();
        // The map page is started through the application context rather than the activity, so it
        // is read from the application's shadow.
        Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(XianWebActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("https://article.metro-app.example/down/xianSubwayMap/index.html", map.getStringExtra(XianWebActivity.EXTRA_URL));
    }
}
