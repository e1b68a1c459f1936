/*
 * Drives the travel map screen, covering location permission and fix handling. The first test
 * grants the permission and makes sure a location listener is active. It feeds a fix through the
 * shadow LocationManager, then checks that the search button passes the latitude, the longitude
 * and the fix's "citycode" extra to MapSearchActivity. The second test answers the screen's own
 * permission request with a denial. It then checks that the dialog closes and that AppPrefs holds
 * the permission as denied.
 */
package bridato.metro.xian.mvvm.view.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import app.util2.AppPrefs;
import bridato.metro.xian.app.MApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Travel map: the location fix goes on to the search screen; a permanent denial is stored as denied. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class TravelActivityTest {
    /**
     * Shared by the grant, the request check and the stored preference key, so all three refer to
     * the same permission.
     */
    private static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

    @Test
    public void searchOpensFromTheLastFix() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        TravelActivity activity = Robolectric.buildActivity(TravelActivity.class).setup().get();
        if (activity.locationChangedListener == null) {
            // The map engine calls activate when my-location is on; it may not under the test host.
            activity.activate(location -> { });
        }
        // Starting location after activate means a listener is already in place when the simulated
        // fix arrives.
        activity.startLocation();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(34.2655);
        fix.setLongitude(108.9536);
        Bundle extras = new Bundle();
        // The city code travels in the fix's extras under "citycode" and leaves as the "cityCode"
        // intent extra.
        extras.putString("citycode", "029");
        fix.setExtras(extras);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // simulateLocation posts the fix, and idleMainLooper delivers it before the search button
        // is clicked.
        shadowOf(manager).simulateLocation(fix);
        ShadowLooper.idleMainLooper();

        activity.getMRoot().tvTravelSearch.performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapSearchActivity.class.getName(), search.getComponent().getClassName());
        // The coordinates must come through unchanged, to within 1e-9.
        assertEquals(34.2655, search.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(108.9536, search.getDoubleExtra("longitude", 0), 1e-9);
        assertEquals("029", search.getStringExtra("cityCode"));
    }

    @Test
    public void permanentDenialIsStoredAsDenied() {
        // The preference first records the permission as granted. The final assertions then show
        // that the denial replaced an existing entry rather than adding a new key.
        AppPrefs.instance.markPermissionGranted(LOCATION);
        TravelActivity activity = Robolectric.buildActivity(TravelActivity.class).setup().get();
        // No grant was given in this test, so the activity asks for the permission during setup
        // and shows its dialog.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(LOCATION, request.requestedPermissions[0]);
        assertTrue(activity.getPermissionDialog().isShowing());

        // The denial is delivered by calling the callback directly, because no system dialog
        // answers under Robolectric.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertFalse(activity.getPermissionDialog().isShowing());
        // After a permanent denial, the key stays in the preferences but is no longer reported as
        // granted.
        assertTrue(AppPrefs.instance.getPreferences().contains(LOCATION));
        assertFalse(AppPrefs.instance.isPermissionGranted(LOCATION));
    }
}
