/*
 * Tests RideResultActivity by routing a RideResultInfo to it through ARouter, taking the started
 * Intent from the Robolectric application shadow, and building the activity from that Intent, so
 * the extras arrive exactly as the router packs them. Each test starts its own TransitStandIn,
 * registers CodeRoutes on it and points the "cdn.url" system property at its URL. tearDown clears
 * that property and stops the server. The second test also writes a mini program package into the
 * external cache and drives DCUniMPSDK. The SDK's opened list is shared across tests, so that test
 * trims the list back to its starting size afterwards.
 */
package com.fenvolin.code.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvolin.code.model.RideResultInfo;
import com.fenvolin.common.model.ConfigBlock;
import com.fenvolin.common.route.ModuleRoutesTest;
import com.fenvolin.common.uni.UniApp;
import com.fenvolin.xiansubway.R;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import standin.transit.CodeRoutes;
import standin.transit.TransitStandIn;

/** /code/RideResultActivity shows the gate result it is routed with: entry, station, banner, the station's first/last trains. */
@RunWith(RobolectricTestRunner.class)
public class RideResultActivityTest {
    private TransitStandIn transit;

    @After
    public void tearDown() {
        System.clearProperty("cdn.url");
        transit.stop();
    }

    @Test
    public void entryResultShowsItsStation() throws Exception {
        transit = new TransitStandIn().start();
        CodeRoutes routes = CodeRoutes.install(transit, null);
        // Subway line "2" gets three stations, with 北大街 between 北客站 and 韦曲南, so the result screen
        // shows trains toward both ends of the line.
        routes.addLine("2", "2号线", "0201:北客站", "0211:北大街", "0225:韦曲南");
        // The expected texts below show the argument order: first trains toward 北客站 and then
        // toward 韦曲南, followed by the last trains in the same order.
        routes.setTrainTimes("2", "北大街", "06:25", "06:10", "23:20", "23:05");
        System.setProperty("cdn.url", transit.url());
        RideResultInfo info = new RideResultInfo();
        // Event type "1" gives the entry variant checked below: the entry welcome text, cl_way_in
        // visible and cl_way_out gone.
        info.setEventType("1");
        info.setStationName("北大街");
        info.setLineName("2");
        info.setLineColour("#EF3340");
        // A single program block is enough to make the banner visible.
        ConfigBlock block = new ConfigBlock();
        block.setTitle("活动");
        info.setProgramList(Collections.singletonList(block));
        // The router is restarted for this test's application before navigating, because ARouter
        // otherwise keeps an earlier test's application.
        ModuleRoutesTest.startRouter();
        ARouter.getInstance().build("/code/RideResultActivity").withSerializable("rideResultInfo", info).navigation();
        // Under Robolectric, navigation only records the started Intent, so the info reaches the
        // activity built next through the "rideResultInfo" serializable extra.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        RideResultActivity activity = Robolectric.buildActivity(RideResultActivity.class, intent).setup().get();
        assertEquals("欢迎进站", ((TextView) activity.findViewById(R.id.tv_in_out)).getText().toString());
        assertEquals("北大街", ((TextView) activity.findViewById(R.id.tv_station_name)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_way_in).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_way_out).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner).getVisibility());
        TextView time = activity.findViewById(R.id.tv_time);
        // Train times arrive asynchronously from the server, so the test polls until tv_time holds
        // its final text before comparing both directions.
        SiteInformationActivityTest.waitFor(() -> time.getText().toString().equals("06:25~23:20"));
        assertEquals("往北客站 06:25~23:20", ((TextView) activity.findViewById(R.id.tv_to_station)).getText() + " " + time.getText());
        assertEquals("往韦曲南 06:10~23:05", ((TextView) activity.findViewById(R.id.tv_to_station1)).getText() + " "
                + ((TextView) activity.findViewById(R.id.tv_time1)).getText());
    }

    @Test
    public void stationLinkOpensTheStationPageWithItsId() throws Exception {
        transit = new TransitStandIn().start();
        CodeRoutes.install(transit, null);
        System.setProperty("cdn.url", transit.url());
        // The package the station link is expected to open; the .wgt file below is named after it.
        String appId = "__UNI__0000000";
        // The mini program's package, as the app keeps it once downloaded.
        File wgt = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), appId + ".wgt");
        // Creates the cache directory in the fresh Robolectric file system before the zip is
        // written into it.
        wgt.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(wgt))) {
            zip.putNextEntry(new ZipEntry("manifest.json"));
            // A manifest with a version is the only content of the package; try-with-resources
            // closes the stream, so the file is complete before UniApp.init runs.
            zip.write("{\"version\":{\"name\":\"1.0.0\",\"code\":100}}".getBytes(StandardCharsets.UTF_8));
        }
        UniApp.INSTANCE.init();
        DCUniMPSDK sdk = DCUniMPSDK.getInstance();
        sdk.closeUniMP(appId);   // none left open by an earlier test
        // Baseline size of the shared opened list; the checks below only look past this index, so
        // entries from other tests don't count.
        int before = sdk.opened.size();

        RideResultInfo info = new RideResultInfo();
        info.setEventType("1");
        info.setStationName("北大街");
        info.setStationId("0211");
        info.setLineName("2");
        info.setLineColour("#EF3340");
        ModuleRoutesTest.startRouter();
        ARouter.getInstance().build("/code/RideResultActivity").withSerializable("rideResultInfo", info).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RideResultActivity activity = Robolectric.buildActivity(RideResultActivity.class, intent).setup().get();
        try {
            activity.findViewById(R.id.btn_look_up_station).performClick();
            // The mini program opens after the click returns, so the test polls for a new entry in
            // the list.
            SiteInformationActivityTest.waitFor(() -> sdk.opened.size() > before);
            // The newest entry is the one this click caused.
            DCUniMPSDK.Opened opened = sdk.opened.get(sdk.opened.size() - 1);
            assertEquals(appId, opened.appId);
            assertTrue(opened.redirectPath, opened.redirectPath.startsWith("pages/station/detail?"));
            assertTrue(opened.redirectPath, opened.redirectPath.contains("stationId=0211"));
            // Accepts lineName=2 as either a middle or the last query parameter, while rejecting a
            // longer value such as lineName=21.
            assertTrue(opened.redirectPath, opened.redirectPath.contains("lineName=2&")
                    || opened.redirectPath.endsWith("lineName=2"));
            // The redirect path must carry no spaces anywhere in its query.
            assertFalse(opened.redirectPath, opened.redirectPath.contains(" "));
        } finally {
            // Runs even when an assertion fails: it closes the app and removes every entry added
            // past the baseline, so later tests see the same opened list.
            sdk.closeUniMP(appId);
            while (sdk.opened.size() > before) sdk.opened.remove(sdk.opened.size() - 1);
        }
    }
}
