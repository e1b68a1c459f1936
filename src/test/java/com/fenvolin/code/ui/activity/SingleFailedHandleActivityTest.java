/*
 * Robolectric tests of the trip-supplement screen, run against routes and an account that come
 * from CodeTestBase. One test checks that a picked exit station is submitted and written into the
 * ride map, and that the result screen then reports success and hands back to the ride record.
 * Another checks that the station picker pairs each station with its own line when a line has no
 * stations. A third checks that two loading dialogs shown in a row close with one dismiss. Each
 * ride test turns the ride map into the order extra by a JSON round trip.
 */
package com.fenvolin.code.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.fenvolin.code.model.SubwayOrder;
import com.fenvolin.common.base.BaseApp;
import com.fenvolin.common.dialog.LoadingDialog;
import com.fenvolin.xiansubway.R;
import com.google.gson.Gson;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Trip supplement: the missing exit station is picked and submitted; the result screen reports success. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class SingleFailedHandleActivityTest extends CodeTestBase {
    @Override
    protected String phone() {
        // Gives the base class this test class's own phone number for its account.
        return "13900001602";
    }

    @Test
    public void pickedExitStationIsSubmitted() throws Exception {
        routes.addLine("1", "1号线", "0101:后卫寨", "0102:三桥");
        routes.addLine("2", "2号线", "0201:北客站", "0202:小寨");
        // The null exit station is the gap that the screen fills; this same map is the one the
        // submit later updates, and the end of the test checks it.
        Map<String, Object> ride = routes.addRide(account.loginAccountId, "T1", "北大街", null, 200, 2, false);
        // Serialising the map and parsing it back gives a SubwayOrder with the fields whose names
        // match, ready to travel as the intent extra.
        SubwayOrder order = new Gson().fromJson(new Gson().toJson(ride), SubwayOrder.class);

        SingleFailedHandleActivity activity = Robolectric.buildActivity(SingleFailedHandleActivity.class,
                new Intent().putExtra("order", order)).setup().get();
        TextView out = activity.findViewById(R.id.tv_out_station_name);
        out.performClick();
        // The picker appears only after the click has been handled, so the test waits for
        // Robolectric to record a dialog before reading it.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(3);   // 2号线 小寨
        assertEquals("小寨", out.getText().toString());

        activity.findViewById(R.id.btn_commit).performClick();
        // The submit is asynchronous, and the started result activity is the sign that the call
        // has come back.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleFailedHandleResultActivity.class.getName(), result.getComponent().getClassName());
        // Status 0 is the value for which the result screen below shows success; the default of 1
        // makes a missing extra fail.
        assertEquals(0, result.getIntExtra("status", 1));
        // The submit changes the ride map itself: completeStatus goes from 2, as created, to 3,
        // and the picked station is stored.
        assertEquals(3, ride.get("completeStatus"));
        assertEquals("小寨", ride.get("outboundStationName"));

        SingleFailedHandleResultActivity done = Robolectric.buildActivity(SingleFailedHandleResultActivity.class, result).setup().get();
        assertEquals("补登成功！", ((TextView) done.findViewById(R.id.tv_status)).getText().toString());
        // Pressing back on the result screen goes on to the ride record rather than back to the
        // supplement screen.
        done.onBackPressed();
        assertEquals(RideRecordActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        assertTrue(done.isFinishing()); // back from the ride record does not return here
    }

    @Test
    public void lineWithoutStationsLeavesTheOthersNamedRightly() throws Exception {
        // A line with no stations must add no rows, and the picker labels must still pair each
        // station with its own line.
        routes.addLine("0", "0号线");
        routes.addLine("1", "1号线", "0101:后卫寨", "0102:三桥");
        routes.addLine("2", "2号线", "0201:北客站", "0202:小寨");
        Map<String, Object> ride = routes.addRide(account.loginAccountId, "T2", "北大街", null, 200, 2, false);
        SubwayOrder order = new Gson().fromJson(new Gson().toJson(ride), SubwayOrder.class);

        SingleFailedHandleActivity activity = Robolectric.buildActivity(SingleFailedHandleActivity.class,
                new Intent().putExtra("order", order)).setup().get();
        activity.findViewById(R.id.tv_out_station_name).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(4, shadowOf(picker).getItems().length);
        assertEquals("1号线 后卫寨", shadowOf(picker).getItems()[0].toString());
        // Row 3 still names 2号线, which shows that the empty line did not shift line names against
        // their stations.
        assertEquals("2号线 小寨", shadowOf(picker).getItems()[3].toString());
    }

    @Test
    public void secondLoadingDialogDoesNotLeaveTheFirstShowing() throws Exception {
        SingleFailedHandleActivity activity = Robolectric.buildActivity(SingleFailedHandleActivity.class,
                new Intent().putExtra("order", new SubwayOrder())).setup().get();
        // Opening the screen can show a loading dialog of its own, so the test starts only once
        // that dialog is gone.
        waitFor(() -> !hasLoadingDialog(activity));

        // Two shows back to back, then a single dismiss: after that, no LoadingDialog fragment may
        // remain.
        activity.showLoadingDialog("");
        activity.showLoadingDialog("");
        activity.dismissLoadingDialog();
        // The dismissal runs through the main looper, so the looper is idled before the check.
        ShadowLooper.idleMainLooper();
        assertFalse(hasLoadingDialog(activity));
    }

    /**
     * Runs pending main-thread work first, because fragment transactions are applied there, then
     * looks for any LoadingDialog among the activity's fragments.
     */
    private static boolean hasLoadingDialog(SingleFailedHandleActivity activity) {
        ShadowLooper.idleMainLooper();
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LoadingDialog) return true;
        }
        return false;
    }
}
