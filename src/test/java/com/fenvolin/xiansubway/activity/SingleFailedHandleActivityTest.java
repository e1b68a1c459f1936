/*
 * Robolectric test of completing a ride that has only an entry, going from the record detail
 * screen through the supplement screen to the result screen. It runs against a local test API
 * server that holds one line of two stations. The order is built by hand with an in-station event,
 * so the detail screen offers the supplement action. The test then picks the exit, submits, and
 * reads what the server received.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.model.SubwayOrder;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import standin.old.OldApiServer;

/** A ride with only its entry recorded is completed by picking the exit station; the result screen says so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class SingleFailedHandleActivityTest {
    private OldApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new OldApiServer();
        System.setProperty("old.api.url", server.url());
        // One line with two stations gives the picker two rows: 后卫寨 at index 0 and 三桥 at index 1.
        server.addLine("1", "1号线", "后卫寨", "三桥");
    }

    @After
    public void tearDown() {
        System.clearProperty("old.api.url");
        server.close();
    }

    @Test
    public void exitPickedCompletesTheTrip() throws Exception {
        SubwayOrder order = new SubwayOrder();
        // With these fields (not a failed check, status 2, an in-station event) the detail button
        // is expected to read 行程补登.
        order.checkFailedOrder = false;
        order.completeStatus = 2;
        order.eventType = SingleFailedHandleActivity.IN_STATION;
        order.eventNo = "E1";
        order.inboundStationName = "小寨";
        order.inboundTime = "20261215080000";
        order.orderPrice = "0";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class).putExtra("order", order);
        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class, intent).setup().get();
        Button action = detail.findViewById(R.id.btn_action);
        assertEquals("行程补登", action.getText().toString());
        action.performClick();

        // The supplement screen is built from the intent the detail screen started, so it receives
        // the same order extra.
        SingleFailedHandleActivity activity = Robolectric.buildActivity(SingleFailedHandleActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The entry station carries over from the order unchanged.
        assertEquals("小寨", ((TextView) activity.findViewById(R.id.tv_in_station_name)).getText().toString());
        activity.findViewById(R.id.tv_out_station_name).performClick();
        SiteInformationActivityTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 1号线 三桥
        assertEquals("三桥", ((TextView) activity.findViewById(R.id.tv_out_station_name)).getText().toString());
        activity.findViewById(R.id.btn_commit).performClick();
        SiteInformationActivityTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // The first trip completion the server received; its eventNo ties it to this ride.
        JsonObject completed = server.tripCompletions().get(0);
        assertEquals("E1", completed.get("eventNo").getAsString());
        // The exit station is sent as its number rather than its name; 102 is the number expected
        // for 三桥.
        assertEquals("102", completed.get("stationNo").getAsString());
        SingleFailedHandleResultActivity result = Robolectric.buildActivity(SingleFailedHandleResultActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("补登成功！", ((TextView) result.findViewById(R.id.tv_status)).getText().toString());
        // Back leads to the ride records list.
        result.onBackPressed();
        assertEquals(RidingRecordsActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(result.isFinishing()); // back from the records does not return here
    }
}
