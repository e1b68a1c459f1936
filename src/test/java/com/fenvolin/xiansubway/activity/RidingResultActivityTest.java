/*
 * Sets up a line and one station's first and last train times on the old server, and points
 * cdn.url at it. It then opens the riding result screen for an entry at that station. It checks
 * the entry banner, the station name, which panel is visible, and the train times toward both ends
 * of the line. Finally it taps done and expects the screen to finish.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.entity.RidingResultInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import standin.old.OldApiServer;

/** A scan at the gate shows whether the rider entered or left, where, and the station's first/last trains; "done" closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class RidingResultActivityTest {
    private OldApiServer server;

    @After
    public void tearDown() {
        // cdn.url is set inside the test, so it is cleared here so that later tests don't use it.
        System.clearProperty("cdn.url");
        server.close();
    }

    @Test
    public void entryShowsTheStation() throws Exception {
        server = new OldApiServer();
        // Line "2" has end stations "北客站" and "韦曲南", with "小寨" between them.
        server.addLine("2", "2号线", "北客站", "小寨", "韦曲南");
        // The expected text pairs the third and fifth arguments toward "北客站" (06:20~23:10) and the
        // fourth and sixth toward "韦曲南" (06:05~23:00).
        server.setTrainTimes("2", "小寨", "06:20", "06:05", "23:10", "23:00");
        System.setProperty("cdn.url", server.url().replaceFirst("/$", ""));
        RidingResultInfo info = new RidingResultInfo();
        // Event type "1" gives the entry layout: "欢迎进站", with the way-in panel shown and the
        // way-out panel hidden.
        info.setEventType("1");
        info.setStationName("小寨");
        info.setLineName("2");
        info.setLineColour("#E50012");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RidingResultActivity.class)
                .putExtra(RidingResultActivity.RIDING_RESULT_INFO, info);
        RidingResultActivity activity = Robolectric.buildActivity(RidingResultActivity.class, intent).setup().get();

        assertEquals("欢迎进站", ((TextView) activity.findViewById(R.id.tv_in_out)).getText().toString());
        assertEquals("小寨", ((TextView) activity.findViewById(R.id.tv_station_name)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_way_in).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_way_out).getVisibility());
        TextView time = activity.findViewById(R.id.tv_time);
        // The times arrive after the screen is set up, so the test waits for the first time label
        // before reading both.
        SiteInformationActivityTest.waitFor(() -> time.getText().toString().equals("06:20~23:10"));
        assertEquals("往北客站 06:20~23:10", ((TextView) activity.findViewById(R.id.tv_to_station)).getText() + " " + time.getText());
        assertEquals("往韦曲南 06:05~23:00", ((TextView) activity.findViewById(R.id.tv_to_station1)).getText() + " "
                + ((TextView) activity.findViewById(R.id.tv_time1)).getText());
        activity.findViewById(R.id.tv_right).performClick();
        // The done button finishes the screen right away, so no wait is needed.
        assertTrue(activity.isFinishing());
    }
}
