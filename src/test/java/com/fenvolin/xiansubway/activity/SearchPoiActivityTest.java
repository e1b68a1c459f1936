/*
 * Starts a local AMap search server on setUp and points the AMap search at it through a property.
 * It then picks a start place and an end place on two search screens. The second pick opens the
 * line plan screen, which must list one plan whose start and end latitudes match the picked
 * places. tearDown clears the RouteCache fields and the property so later tests begin empty.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

import com.amap.api.services.core.ServiceSettings;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.RouteCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.amap.AmapSearchStandIn;

/** Route planning: places picked from POI searches (AMap search stand-in) are the ends of the route search. */
@RunWith(RobolectricTestRunner.class)
public class SearchPoiActivityTest {
    private AmapSearchStandIn search;

    @Before
    public void setUp() throws Exception {
        // The server is started before its URL goes into the property that install then relies on.
        search = AmapSearchStandIn.start(0);
        System.setProperty(AmapSearchStandIn.PROPERTY, search.url());
        // install runs after the property is set here, and again after it is cleared in tearDown.
        // Keep that order if either changes.
        AmapSearchStandIn.install();
        Application app = RuntimeEnvironment.getApplication();
        // AMap's search services need privacy show and agree calls before they will run. Without
        // these the searches fail.
        ServiceSettings.updatePrivacyShow(app, true, true);
        ServiceSettings.updatePrivacyAgree(app, true);
        // Location permissions are granted so the search screen does not stop at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        // RouteCache fields are static and outlive the activity, so they are reset to keep one
        // test's route out of the next.
        RouteCache.start = null;
        RouteCache.end = null;
        RouteCache.cachedRoute = null;
        System.clearProperty(AmapSearchStandIn.PROPERTY);
        AmapSearchStandIn.install();
        search.stop();
    }

    /**
     * Returns null for an empty list so that waitFor keeps waiting. Otherwise it lays the list out
     * to bind row 0 and reads its name.
     */
    private static String firstTitle(RecyclerView list) {
        if (list.getAdapter().getItemCount() == 0) return null;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_poi_name)).getText().toString();
    }

    /**
     * end chooses which end of the route this screen fills: the test picks the start with false
     * and the end with true. The return value is the intent the pick started.
     */
    private static Intent pick(boolean end, String keyword, String title) throws Exception {
        SearchPoiActivity screen = Robolectric.buildActivity(SearchPoiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchPoiActivity.class)
                        .putExtra(SearchPoiActivity.KEY_CHOOSE_TYPE, end)).setup().get();
        // The screen ignores the text box's first value, given after a 500 ms pause: type after it.
        Thread.sleep(700);
        // The real 700 ms sleep outlasts the 500 ms pause. Idling the main looper then runs the
        // ignored first value before the keyword is typed.
        ShadowLooper.idleMainLooper();
        ((EditText) screen.findViewById(R.id.edt_search_poi)).setText(keyword);
        RecyclerView list = screen.findViewById(R.id.rv_search_poi);
        // Results arrive from the server after typing, so the test waits until row 0 shows the
        // expected title.
        SiteInformationActivityTest.waitFor(() -> title.equals(firstTitle(list)));
        assertEquals(title, firstTitle(list));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click only records the next intent, which the caller inspects or builds a screen
        // from.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void pickedPlacesAreTheRoutesEnds() throws Exception {
        // The start pick's intent is not needed. Only the end pick leads to the plan screen.
        pick(false, "钟楼", "钟楼(地铁站)");
        Intent next = pick(true, "大雁塔", "大雁塔(地铁站)");
        assertEquals(LinePlanActivity.class.getName(), next.getComponent().getClassName());
        LinePlanActivity plan = Robolectric.buildActivity(LinePlanActivity.class, next).setup().get();
        RecyclerView plans = plan.findViewById(R.id.rv_plan_list);
        // The plan list fills after the route search answers, so the test waits for exactly one
        // item.
        SiteInformationActivityTest.waitFor(() -> plans.getAdapter().getItemCount() == 1);
        assertEquals(1, plans.getAdapter().getItemCount());
        // Both latitudes are checked to within 1e-6 against the cached route, which shows that the
        // picked places became its start and target.
        assertEquals(34.2596, RouteCache.cachedRoute.getStartPos().getLatitude(), 1e-6);
        assertEquals(34.2187, RouteCache.cachedRoute.getTargetPos().getLatitude(), 1e-6);
    }
}
