/*
 * Drives care-mode journey repair. A tap in with no tap out leaves an abnormal trip, which is
 * passed to the repair screen as the "journey" extra. Tapping the end field must ask
 * CareStationQueryActivity for a result. The test returns a chosen station and confirms. It then
 * expects the screen to finish with RESULT_OK and the trip to appear in the debit list with that
 * exit and amount.
 */
package bridato.metro.xian.mvvm.view.caremode.activity;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import bridato.metro.xian.app.BaseApplication;
import bridato.metro.xian.data.JourneyList;
import bridato.metro.xian.data.Station;
import bridato.metro.xian.mvvm.view.activity.journey.JourneyTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import standin.MetroApiServer;

/** Care mode's repair: the care station picker is asked for the exit, and the picked one completes the trip. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CareJourneyRepairActivityTest {

    @Test
    public void pickedExitCompletesTrip() throws Exception {
        String phone = "13900000303";
        JourneyTestSupport.login(phone);
        MetroApiServer.shared().tapIn(phone, "0301");
        // Index 0 of the abnormal list is taken as the trip just opened.
        JourneyList open = JourneyTestSupport.trips().getAbnormalTrip().get(0);

        CareJourneyRepairActivity repair = Robolectric.buildActivity(CareJourneyRepairActivity.class,
                new Intent().putExtra("journey", open)).setup().get();
        repair.getMRoot().tvRepairEnd.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(repair).getNextStartedActivityForResult();
        assertEquals(CareStationQueryActivity.class.getName(), pick.intent.getComponent().getClassName());

        Station exit = new Station("3号线", "03", "#C2A0D0", "保税区", "0304", null);
        // The station comes back under "station_data" and is matched to the request by its intent,
        // as the picker would return it.
        shadowOf(repair).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("station_data", exit));
        repair.getMRoot().tvRepairConfirm.performClick();
        // The repair is submitted asynchronously; finishing marks its completion.
        SiteInformationActivityTest.waitFor(repair::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(repair).getResultCode());
        JourneyList done = JourneyTestSupport.trips().getDebitTrip().get(0);
        assertEquals("保税区", done.getOutStationName());
        // The amount is compared exactly as the server reports it for this entry and exit.
        assertEquals(400, done.getTotalAmount());
    }
}
