/*
 * Registers a missed exit. After login, MetroApiServer records a tap-in at 0101 for the phone,
 * which opens a trip and returns its order number. StationExitActivity keeps its submit button
 * disabled until a station comes back from StationQueryActivity, and that result is delivered by
 * hand with receiveResult. Submitting then shows the success toast, and the trip fetched through
 * JourneyTestSupport.trips() has the same order number and exit station 五路口.
 */
package bridato.metro.xian.mvvm.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import bridato.metro.xian.app.BaseApplication;
import bridato.metro.xian.data.JourneyList;
import bridato.metro.xian.mvvm.view.activity.journey.JourneyTestSupport;
import bridato.metro.xian.mvvm.view.activity.journey.StationQueryActivity;

import com.fenvolin.xiansubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.MetroApiServer;

/** Exit registration: the station picked in the list closes the user's open trip there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class StationExitActivityTest {

    @Test
    public void pickedStationRegistersTheExit() throws Exception {
        String phone = "13900000602";
        JourneyTestSupport.login(phone);
        String orderNo = MetroApiServer.shared().tapIn(phone, "0101");
        StationExitActivity activity = Robolectric.buildActivity(StationExitActivity.class).setup().get();
        // No station has been picked yet, so the submit button starts disabled.
        assertFalse(activity.getMRoot().supplementRegistrationButton.isEnabled());

        activity.getMRoot().selectSiteText.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(StationQueryActivity.class.getName(), pick.intent.getComponent().getClassName());
        StationQueryActivity picker = Robolectric.buildActivity(StationQueryActivity.class, pick.intent).setup().get();
        RecyclerView stations = picker.getMRoot().stationList;
        SiteInformationActivityTest.waitFor(() -> stations.getAdapter().getItemCount() > 0);
        // The picker's list is laid out 4000 pixels tall so that row 3 gets a view holder; without
        // a holder, the click would fail on null.
        stations.measure(0, 0);
        stations.layout(0, 0, 1080, 4000);
        stations.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Robolectric does not pass results between separately built activities, so the picker's
        // result intent is handed to StationExitActivity directly.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertTrue(activity.getMRoot().supplementRegistrationButton.isEnabled());

        activity.getMRoot().supplementRegistrationButton.performClick();
        String done = activity.getString(R.string.station_exit_success);
        SiteInformationActivityTest.waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(done, ShadowToast.getTextOfLatestToast());
        // The first debit trip is the one opened above, as its matching order number confirms, and
        // its exit is the picked station.
        JourneyList trip = JourneyTestSupport.trips().getDebitTrip().get(0);
        assertEquals(orderNo, trip.getOrderNo());
        assertEquals("五路口", trip.getOutStationName());
    }
}
