package com.fenvolin.xiansubway.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

import com.amap.api.location.AMapLocationClient;
import com.fenvolin.buslineplan.activity.LinePlanActivityTest;
import com.fenvolin.buslineplan.fragment.LinePlanFragment;

import com.fenvolin.common.model.ConfigBlock;
import com.fenvolin.common.route.ModuleRoutesTest;
import com.fenvolin.common.utils.CacheDataUtil;
import com.fenvolin.common.widget.TabBar;
import com.fenvolin.webview.XMWebViewActivity;
import com.fenvolin.xiansubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import standin.amap.AmapSearchStandIn;
import standin.transit.TransitStandIn;

/** Agreeing on first launch lets the travel tab plan a route from my location; after the agreement, a launch with a cached open-screen ad shows the ad; tapping it opens the ad's page. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void cachedAdIsShownAndOpensItsTarget() throws Exception {
        // The route table must exist before any screen navigates through the router.
        ModuleRoutesTest.startRouter();
        // A stored version code is what the other test clears to -1 for a first launch, so setting
        // one here means the agreement is already given.
        CacheDataUtil.INSTANCE.setVersionCode(2007022000);
        // The icon URL is the path of an existing local file, so the ad counts as cached.
        File icon = File.createTempFile("openAd", ".png");
        ConfigBlock ad = new ConfigBlock();
        ad.setIconUrl(icon.getAbsolutePath());
        ad.setTargetUrl("https://transit.example/ad/spring");
        CacheDataUtil.INSTANCE.setOpenAdInfo(ad);

        Robolectric.buildActivity(LauncherActivity.class).setup();
        // The launcher starts the ad screen rather than showing the ad itself, so the next intent
        // is read from the application shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdInfoActivity.class.getName(), next.getComponent().getClassName());

        // Building AdInfoActivity from the launcher's own intent gives it the same extras.
        AdInfoActivity adScreen = Robolectric.buildActivity(AdInfoActivity.class, next).setup().get();
        adScreen.findViewById(R.id.ll_ad).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(XMWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web screen gets its URL inside the route_params_map extra, under web_view_url.
        assertEquals("https://transit.example/ad/spring",
                ((HashMap<?, ?>) web.getSerializableExtra("route_params_map")).get("web_view_url"));
    }

    @Test
    public void agreeingLetsTheTravelTabPlanFromMyLocation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ModuleRoutesTest.startRouter();
        // A first launch: nothing agreed, no ad (earlier tests of this run may have stored both).
        CacheDataUtil.INSTANCE.setVersionCode(-1);
        CacheDataUtil.INSTANCE.clearOpenAdInfo();
        // The map SDK's privacy flag and the shared location manager are also reset, so state from
        // earlier tests does not carry into this launch.
        AMapLocationClient.updatePrivacyAgree(app, false);
        com.fenvolin.common.manager.LocationManager.Companion.getInstance().release();
        // The permission and an enabled GPS provider let the simulated fix below reach the app.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TransitStandIn transit = new TransitStandIn().start();
        System.setProperty("transit.api.url", transit.url());
        AmapSearchStandIn search = AmapSearchStandIn.start(0);
        System.setProperty(AmapSearchStandIn.PROPERTY, search.url());
        AmapSearchStandIn.install();
        try {
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            // The privacy dialog is the latest dialog; accepting it is what leads on to the guide.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept).performClick();
            ViewPager2 guide = launcher.findViewById(R.id.vp_images);
            // The guide page at index 3 holds tv_confirm; jumping without animation and idling
            // lets ViewPager2's inner RecyclerView bind that page before its holder is looked up.
            guide.setCurrentItem(3, false);
            shadowOf(Looper.getMainLooper()).idle();
            ((RecyclerView) guide.getChildAt(0)).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_confirm).performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            ((TabBar) main.findViewById(R.id.tab_bar)).getChildAt(1).performClick();
            // Tab 1 is the travel tab; "f1" is the tag ViewPager2's fragment adapter gives the
            // page at position 1.
            shadowOf(Looper.getMainLooper()).idle();
            LinePlanFragment plan = (LinePlanFragment) main.getSupportFragmentManager().findFragmentByTag("f1");
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(34.2610);
            fix.setLongitude(108.9420);
            // After the fix arrives, the start field is expected to switch to the my-location
            // label, so it is polled rather than read at once.
            shadowOf(gps).simulateLocation(fix);
            EditText start = plan.planBinding.headerView.findViewById(com.fenvolin.buslineplan.R.id.et_start);
            SiteInformationActivityTest.waitFor(() -> "从我的位置出发".equals(start.getText().toString()));
            assertEquals("从我的位置出发", start.getText().toString());

            LinePlanActivityTest.type(plan.planBinding.headerView.findViewById(com.fenvolin.buslineplan.R.id.et_end), "大雁塔",
                    plan.poiBinding.historyRecyclerView, "大雁塔(地铁站)");
            RecyclerView plans = plan.resultBinding.rvPlanList;
            SiteInformationActivityTest.waitFor(() -> plans.getAdapter().getItemCount() > 0);
            assertEquals(plan.resultBinding.getRoot().getParent(), plan.planBinding.frContent);
            assertEquals(1, plans.getAdapter().getItemCount());
        } finally {
            System.clearProperty(AmapSearchStandIn.PROPERTY);
            AmapSearchStandIn.install();
            search.stop();
            System.clearProperty("transit.api.url");
            transit.stop();
        }
    }

    @Test
    public void closedAdScreenDoesNotOpenTabsWhenCountdownEnds() throws Exception {
        // No version code is set here; the test builds AdInfoActivity directly instead of going
        // through the launcher.
        ModuleRoutesTest.startRouter();
        File icon = File.createTempFile("openAd", ".png");
        ConfigBlock ad = new ConfigBlock();
        ad.setIconUrl(icon.getAbsolutePath());
        CacheDataUtil.INSTANCE.setOpenAdInfo(ad);
        Application app = RuntimeEnvironment.getApplication();

        ActivityController<AdInfoActivity> controller = Robolectric.buildActivity(AdInfoActivity.class).setup();
        // Tearing the screen down at once, then clearing the launches made during setup, means any
        // intent seen later must come from the countdown.
        controller.pause().stop().destroy();
        shadowOf(app).clearNextStartedActivities();
        // Advancing the main looper by 4 seconds lets any pending countdown callback fire; it must
        // start nothing after destroy.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);

        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
