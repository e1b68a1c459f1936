/*
 * Opens the map point picker with type 2 and a place passed as Gson JSON in the intent. It checks
 * that the button offers to set the end point, and that clicking it returns RESULT_OK with the
 * same place as a parcelable extra. Privacy consent is given inside the test itself, since this
 * class has no setUp.
 */
package com.fenvolin.buslineplan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import bridato.metro.xian.app.MApplication;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Map point pick: the place shown for the end point is handed back to the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class MapLocationPickActivityTest {
    @Test
    public void pickedPlaceBecomesTheEnd() {
        // The start screen gives the AMap services their privacy consent once the user has agreed.
        ServiceSettings.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
        ServiceSettings.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
        PoiItem place = new PoiItem("B001", new LatLonPoint(34.2190, 108.9640), "大雁塔", "雁塔区雁塔路");
        // The same extra key carries the JSON place in and the PoiItem back out.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapLocationPickActivity.class)
                .putExtra("map_location_pick_type", 2)
                .putExtra("map_location_pick_result", new Gson().toJson(place));
        MapLocationPickActivity activity = Robolectric.buildActivity(MapLocationPickActivity.class, intent).setup().get();

        assertEquals("设为终点", activity.getMBinding().button.getText().toString());
        activity.getMBinding().button.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        PoiItem result = shadowOf(activity).getResultIntent().getParcelableExtra("map_location_pick_result");
        assertEquals("大雁塔", result.getTitle());
        // The latitude is checked within 1e-6, showing that the point survives the JSON in and the
        // parcel out.
        assertEquals(34.2190, result.getLatLonPoint().getLatitude(), 1e-6);
    }
}
