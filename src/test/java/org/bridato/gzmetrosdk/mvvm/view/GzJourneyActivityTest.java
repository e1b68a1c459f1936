/*
 * Robolectric tests of the journey list and the make-up of a trip that has no exit.
 * GzJourneyActivity loads trips from the test server. Clicking an unfinished trip leads through
 * GzFillLoginActivity, the station chooser and the reason screen, and the reason screen sends the
 * make-up to the server. Robolectric does not pass activity results back by itself, so the test
 * hands each result up the chain by hand, checking the code at every level. A second test points
 * the API URL at an unreachable address and checks that the list stops its spinner and dialog and
 * shows the network error view.
 */
package org.bridato.gzmetrosdk.mvvm.view;

import static org.bridato.gzmetrosdk.GzTestServer.SERVER;
import static org.bridato.gzmetrosdk.GzTestServer.initSdk;
import static org.bridato.gzmetrosdk.GzTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.melrerex.gzmetrolite.module.station.NewStationChooseActivity;
import com.melrerex.gzmetrolite.module.station.ReasonActivity;

import org.bridato.gzmetrosdk.R;
import org.bridato.gzmetrosdk.bean.GzJourneyList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Journeys: a trip without exit is listed to be made up; the make-up moves it to the finished trips. */
@RunWith(RobolectricTestRunner.class)
public class GzJourneyActivityTest {

    @Test
    public void tripWithoutExitIsMadeUp() {
        String userId = initSdk("trip-user");
        // The user's signing is completed before the trip is added.
        SERVER.completeSign(userId, "1");
        String tradeNo = SERVER.addUnfinishedTrip(userId, "01", "1001");
        GzJourneyActivity list = Robolectric.setupActivity(GzJourneyActivity.class);
        waitFor(() -> list.recyclerView.getChildCount() == 2); // title row + the trip to make up
        // Child 0 is the title row, so child 1 is the trip that needs a make-up.
        list.recyclerView.getChildAt(1).performClick();
        Intent fillIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(GzFillLoginActivity.class.getName(), fillIntent.getComponent().getClassName());

        GzFillLoginActivity fill = Robolectric.buildActivity(GzFillLoginActivity.class, fillIntent).setup().get();
        fill.findViewById(R.id.vm_top).performClick();
        Intent chooser = shadowOf(fill).getNextStartedActivity();
        assertEquals(NewStationChooseActivity.class.getName(), chooser.getComponent().getClassName());
        // The trade number travels from the list through the fill screen to the chooser as the
        // "trade_no" extra.
        assertEquals(tradeNo, chooser.getStringExtra("trade_no"));

        // The chooser loads the lines from the server, keeps them and shows them; the user picks 公园前.
        ActivityController<NewStationChooseActivity> choose = Robolectric.buildActivity(NewStationChooseActivity.class, chooser).setup();
        // The adapter is set only once the lines have come back from the server, so clicking
        // earlier would hit an empty list.
        waitFor(() -> ((ListView) choose.get().findViewById(com.melrerex.gzmetrolite.R.id.lv_station)).getAdapter() != null);
        NewStationChooseActivity picker = choose.get();
        ((ListView) picker.findViewById(com.melrerex.gzmetrolite.R.id.lv_station)).performItemClick(null, 2, 2);
        Intent reasonIntent = shadowOf(picker).getNextStartedActivity();
        assertEquals("1003", reasonIntent.getStringExtra("enStationId"));
        ReasonActivity reason = Robolectric.buildActivity(ReasonActivity.class, reasonIntent).setup().get();
        ((RadioButton) reason.findViewById(com.melrerex.gzmetrolite.R.id.reason_1)).setChecked(true);
        reason.findViewById(com.melrerex.gzmetrolite.R.id.temp_btn).performClick();
        waitFor(reason::isFinishing);
        assertEquals(1002, shadowOf(reason).getResultCode());
        // The server's first trade number for the user is the trip's own, so the make-up was
        // recorded against that trip.
        assertEquals(tradeNo, SERVER.tradeNos(userId).get(0));

        // Each screen is handed the result of the screen it started: the chooser gets 1002 from
        // the reason screen and passes on 1002.
        shadowOf(picker).receiveResult(reasonIntent, 1002, null);
        assertEquals(1002, shadowOf(picker).getResultCode());
        shadowOf(fill).receiveResult(chooser, 1002, null);
        // The fill screen turns the chooser's 1002 into RESULT_OK for the list.
        assertEquals(Activity.RESULT_OK, shadowOf(fill).getResultCode());
        shadowOf(list).receiveResult(fillIntent, Activity.RESULT_OK, shadowOf(fill).getResultIntent());
        // The list reloads after the result, so the test waits until the trip's isSupData has
        // become "0".
        waitFor(() -> list.adapter.getItemCount() == 2 && "0".equals(list.adapter.journeys.get(1).getIsSupData()));
        GzJourneyList trip = list.adapter.journeys.get(1);
        assertEquals("公园前", trip.getEnd_station());
        assertTrue(trip.getPaydetail().contains("待扣款")); // the fare is not deducted by the app
    }

    @Test
    public void failedRefreshStopsLoadingAndSpinner() {
        initSdk("offline-journey-user");
        GzJourneyActivity list = Robolectric.setupActivity(GzJourneyActivity.class);
        // Waits for the first load to settle, with the empty view shown and the loading dialog
        // closed, so the later dialog checks see only the refresh.
        waitFor(() -> list.emptyView.getVisibility() == View.VISIBLE && !ShadowDialog.getLatestDialog().isShowing());
        // The API URL is read from a system property; the old value is kept here and put back in
        // the finally block.
        String url = System.getProperty("gz.api.url");
        System.setProperty("gz.api.url", "http://127.0.0.1:1/"); // the server can't be reached
        try {
            list.refreshLayout.setRefreshing(true); // the user pulls the list down
            list.refreshSupList();
            // The loading dialog opens at once when the refresh starts, before the request fails.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            // On failure both the pull-down spinner and the dialog must stop, not only one of
            // them.
            assertFalse(list.refreshLayout.isRefreshing());
            assertEquals(View.VISIBLE, list.networkErrorView.getVisibility()); // with its retry
        } finally {
            System.setProperty("gz.api.url", url);
        }
    }
}
