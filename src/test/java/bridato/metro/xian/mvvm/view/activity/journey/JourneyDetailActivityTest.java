/*
 * Checks the detail screen of a trip that was tapped in and out but not paid. The trip is read
 * back from the first page of the user's trips through JourneyTestSupport and passed in the intent
 * under journey. The screen must show both station names, the to-pay status, and the fare
 * formatted with the app's own string resources.
 */
package bridato.metro.xian.mvvm.view.activity.journey;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import bridato.metro.xian.app.BaseApplication;
import bridato.metro.xian.data.JourneyList;

import com.fenvolin.xiansubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.MetroApiServer;

/** A charged trip's detail: both stations and the fare in yuan from the server's fen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class JourneyDetailActivityTest {

    @Test
    public void showsStationsAndFareInYuan() throws Exception {
        String phone = "13900000301";
        JourneyTestSupport.login(phone);
        MetroApiServer server = MetroApiServer.shared();
        // The entry and exit station codes set the distance, and the server charges the fare from
        // that distance.
        server.tapIn(phone, "0201");
        server.tapOut(phone, "0205");
        // A completed but unpaid trip is listed among the debit trips; index 0 is this phone's
        // only trip.
        JourneyList trip = JourneyTestSupport.trips().getDebitTrip().get(0);

        JourneyDetailActivity activity = Robolectric.buildActivity(JourneyDetailActivity.class,
                new Intent().putExtra("journey", trip)).setup().get();

        assertEquals("北客站", activity.getMRoot().tvStartName.getText().toString());
        assertEquals("小寨", activity.getMRoot().tvEndName.getText().toString());
        assertEquals(activity.getString(R.string.journey_to_pay), activity.getMRoot().tvDetailStatus.getText().toString());
        // 14.2 km: 400 fen, shown as yuan.
        assertEquals(activity.getString(R.string.fee, 4f), activity.getMRoot().tvDetailMoney.getText().toString());
        // The expected texts use the same format resources with the value 4f, so the check follows
        // the resource format rather than a fixed literal.
        assertEquals(activity.getString(R.string.fee_with_unit, 4f), activity.getMRoot().tvTravelCosts.getText().toString());
    }
}
