/*
 * Exercises the journey screens against ZyhServer; each test opens service for its own user and
 * signs pay method 101 first. The first test lists a trip with no exit and taps its row to reach
 * JourneyRepairActivity. It then checks that choosing the end station starts a query carrying that
 * trip's orderNo, with isOut true. The second test starts StationQueryActivity with those same
 * extras directly, picks a station and confirms in the dialog. It then checks that the server
 * recorded the exit and left the fare unpaid.
 */
package org.bridato.zyhmetrosdk.mvvm.view;

import static org.bridato.zyhmetrosdk.ZyhTestServer.SERVER;
import static org.bridato.zyhmetrosdk.ZyhTestServer.openService;
import static org.bridato.zyhmetrosdk.ZyhTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Journeys: a trip without exit is listed, opens the repair page and is made up at a chosen station. */
@RunWith(RobolectricTestRunner.class)
public class JourneyActivityTest {

    @Test
    public void tripWithoutExitListedAndOpensRepair() {
        openService("trip-user");
        SERVER.signContract("trip-user", "101");
        // The returned orderNo is the one the server gave this trip; it is compared later with the
        // intent extras.
        String orderNo = SERVER.addTripWithoutExit("trip-user", "0101");
        JourneyActivity list = Robolectric.setupActivity(JourneyActivity.class);
        RecyclerView rows = list.getMRoot().rlvContent;
        // Two waits are needed. The adapter count shows the data arrived, but RecyclerView creates
        // child views only in a later layout pass, and getChildAt(1) needs the trip's row to
        // exist.
        waitFor(() -> rows.getAdapter().getItemCount() == 2); // title row + the trip
        waitFor(() -> rows.getChildCount() == 2);
        // The index is 1 because index 0 is the title row.
        rows.getChildAt(1).performClick();
        // The intent is read at once, so the row click must start the repair page without a
        // network round trip.
        Intent repair = shadowOf(list).getNextStartedActivity();
        assertEquals(JourneyRepairActivity.class.getName(), repair.getComponent().getClassName());

        JourneyRepairActivity page = Robolectric.buildActivity(JourneyRepairActivity.class, repair).setup().get();
        page.getMRoot().tvEndStation.performClick();
        Intent query = shadowOf(page).getNextStartedActivity();
        assertEquals(orderNo, query.getStringExtra("orderNo"));
        assertTrue(query.getBooleanExtra("isOut", false));
    }

    @Test
    public void makeUpExitAtChosenStation() {
        openService("fill-user");
        SERVER.signContract("fill-user", "101");
        String orderNo = SERVER.addTripWithoutExit("fill-user", "0101");
        // These are the same extras the repair page sends, so the query screen behaves as if
        // opened from it.
        Intent intent = new Intent().putExtra("orderNo", orderNo).putExtra("isOut", true);
        StationQueryActivity activity = Robolectric.buildActivity(StationQueryActivity.class, intent).setup().get();
        RecyclerView stations = activity.getMRoot().stationQueryStation;
        // Three rows must be laid out before index 2 can be clicked.
        waitFor(() -> stations.getChildCount() == 3);
        stations.getChildAt(2).performClick(); // 北大街, line 1
        // The confirm dialog is the latest one shown; its tv_sure button submits the chosen
        // station.
        ShadowDialog.getLatestDialog().findViewById(org.bridato.zyhmetrosdk.R.id.tv_sure).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("北大街", SERVER.outStation(orderNo));
        assertEquals(1, SERVER.payStatus(orderNo)); // fare due, unpaid
    }
}
