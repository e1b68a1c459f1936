/*
 * Drives the fare screen and its care-mode variant under Robolectric. Each test logs in, makes
 * sure MetroApiServer.shared() is running, and clicks the start field and then the end field.
 * After each click, pick answers the station picker with a Station. The test then waits until the
 * view model's price LiveData holds a value and checks the fee text. Clicks and picks must
 * alternate in that order, because pick answers the request that the click before it opened.
 */
package bridato.metro.xian.mvvm.view.activity.journey;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import bridato.metro.xian.app.BaseApplication;
import bridato.metro.xian.data.Station;
import bridato.metro.xian.mvvm.view.caremode.activity.CarePriceQueryActivity;
import bridato.metro.xian.mvvm.view.caremode.activity.CareStationQueryActivity;

import com.fenvolin.xiansubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import standin.MetroApiServer;

/** Fares: both ends picked in the station list, the fare shown in yuan. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PriceQueryActivityTest {

    /**
     * Answers the activity's oldest pending startActivityForResult with RESULT_OK and the station
     * under the "station_data" key, as the picker screen would. getNextStartedActivityForResult
     * removes the request from the queue, so every call needs exactly one earlier click that
     * opened the picker. Without that click, asked is null.
     */
    private static void pick(Activity activity, Station station) {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("station_data", station));
    }

    @Test
    public void fareOfPickedStations() throws Exception {
        JourneyTestSupport.login("13900000311");
        MetroApiServer.shared();
        PriceQueryActivity activity = Robolectric.buildActivity(PriceQueryActivity.class).setup().get();
        activity.getMRoot().startStation.performClick();
        // peek, unlike getNext, leaves the request queued, so the pick that follows can still
        // answer it.
        assertEquals(StationQueryActivity.class.getName(),
                shadowOf(activity).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        pick(activity, new Station("1号线", "01", "#1E90D6", "后卫寨", "0101", null));
        activity.getMRoot().endStation.performClick();
        pick(activity, new Station("1号线", "01", "#1E90D6", "五路口", "0104", null));
        SiteInformationActivityTest.waitFor(() -> activity.getViewModel().getPrice().getValue() != null);
        assertEquals(activity.getString(R.string.fee, 3f), activity.getMRoot().resultText.getText().toString());
    }

    @Test
    public void careFareOfPickedStations() throws Exception {
        JourneyTestSupport.login("13900000312");
        MetroApiServer.shared();
        CarePriceQueryActivity activity = Robolectric.buildActivity(CarePriceQueryActivity.class).setup().get();
        activity.getMRoot().startStation.performClick();
        assertEquals(CareStationQueryActivity.class.getName(),
                shadowOf(activity).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        pick(activity, new Station("2号线", "02", "#E4002B", "北客站", "0201", null));
        activity.getMRoot().endStation.performClick();
        pick(activity, new Station("2号线", "02", "#E4002B", "韦曲南", "0206", null));
        SiteInformationActivityTest.waitFor(() -> activity.getViewModel().getPrice().getValue() != null);
        assertEquals(activity.getString(R.string.fee, 5f), activity.getMRoot().result.getText().toString());
    }
}
