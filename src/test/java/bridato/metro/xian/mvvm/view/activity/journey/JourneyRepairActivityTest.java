/*
 * Tests repairing a trip that has an entry but no exit. The trip is read back from the server and
 * handed to the repair screen. Its exit field opens the station picker for a result, and the
 * picker is built from that intent and has a row tapped. The picker's result intent is then fed
 * back to the repair screen with receiveResult. Confirming must finish with RESULT_OK and turn the
 * trip into a charged one ending at the picked station. A second test confirms with no station and
 * expects a toast and an unchanged trip.
 */
package bridato.metro.xian.mvvm.view.activity.journey;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import bridato.metro.xian.app.BaseApplication;
import bridato.metro.xian.data.JourneyList;

import com.fenvolin.xiansubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.MetroApiServer;

/** Repair of an entry-only trip: the exit is picked in the station list and sent; the trip is then charged. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class JourneyRepairActivityTest {

    @Test
    public void pickedExitCompletesTrip() throws Exception {
        String phone = "13900000302";
        JourneyTestSupport.login(phone);
        MetroApiServer server = MetroApiServer.shared();
        // tapIn returns the order number, kept to prove the repair completes this same trip rather
        // than adding another.
        String orderNo = server.tapIn(phone, "0101");
        // An entry-only trip comes back among the abnormal trips, and isSingleIn confirms it is
        // that kind.
        JourneyList open = JourneyTestSupport.trips().getAbnormalTrip().get(0);
        assertTrue(open.isSingleIn());

        JourneyRepairActivity repair = Robolectric.buildActivity(JourneyRepairActivity.class,
                new Intent().putExtra("journey", open)).setup().get();
        repair.getMRoot().repairEnd.performClick();
        // The picker is started for a result, so it is read with getNextStartedActivityForResult;
        // the recorded request intent is needed again when the result is delivered.
        ShadowActivity.IntentForResult pick = shadowOf(repair).getNextStartedActivityForResult();
        assertEquals(StationQueryActivity.class.getName(), pick.intent.getComponent().getClassName());

        // The picker as the user sees it: line 1's stations, the fourth (五路口, 0104) tapped.
        StationQueryActivity picker = Robolectric.buildActivity(StationQueryActivity.class, pick.intent).setup().get();
        RecyclerView stations = picker.getMRoot().stationList;
        SiteInformationActivityTest.waitFor(() -> stations.getAdapter().getItemCount() > 0);
        // A measure and layout pass over a tall area creates view holders down to position 3.
        // Without it, findViewHolderForAdapterPosition would return null.
        stations.measure(0, 0);
        stations.layout(0, 0, 1080, 4000);
        stations.findViewHolderForAdapterPosition(3).itemView.performClick();
        // The picker finishes itself after the tap, leaving its result intent set.
        assertTrue(picker.isFinishing());

        // The result is not routed between two separately built activities, so it is delivered by
        // hand with the picker's own result intent.
        shadowOf(repair).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("五路口", repair.getMRoot().repairEnd.getText().toString());
        repair.getMRoot().repairConfirm.performClick();
        // The repair request runs asynchronously, and the screen finishes only after it answers.
        SiteInformationActivityTest.waitFor(repair::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(repair).getResultCode());
        // The repaired trip has moved from the abnormal list to the debit list, and index 0 must
        // be the same order.
        JourneyList done = JourneyTestSupport.trips().getDebitTrip().get(0);
        assertEquals(orderNo, done.getOrderNo());
        assertEquals("五路口", done.getOutStationName());
        // Amounts are in fen as the server reports them, so 300 is the fare charged from the entry
        // station to the picked exit.
        assertEquals(300, done.getTotalAmount());
    }

    @Test
    public void confirmWithoutPickedStationSendsNothing() throws Exception {
        String phone = "13900000308";
        JourneyTestSupport.login(phone);
        MetroApiServer.shared().tapIn(phone, "0201");
        JourneyList open = JourneyTestSupport.trips().getAbnormalTrip().get(0);

        JourneyRepairActivity repair = Robolectric.buildActivity(JourneyRepairActivity.class,
                new Intent().putExtra("journey", open)).setup().get();
        // No exit was picked, so confirm must stop at validation before sending anything.
        repair.getMRoot().repairConfirm.performClick();

        assertEquals(repair.getString(R.string.choose_station), ShadowToast.getTextOfLatestToast());
        assertFalse(repair.isFinishing());
        // The same abnormal trip still reports isTaking, which shows no repair request changed it.
        assertTrue(JourneyTestSupport.trips().getAbnormalTrip().get(0).isTaking());
    }
}
