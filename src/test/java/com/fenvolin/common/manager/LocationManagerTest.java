/*
 * Tests LocationManager's single-location path. The AMap client is allowed to run, a GPS location
 * is fed in through Robolectric's platform LocationManager, and the caller's callback receives it.
 * The result is captured in a one-element array because the lambda cannot assign a local variable.
 * Idling the main looper delivers the location before the assertions.
 */
package com.fenvolin.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.fenvolin.common.model.LocationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;

/** A single location fix reaches the caller as a LocationInfo and becomes the shared position. */
@RunWith(RobolectricTestRunner.class)
public class LocationManagerTest {

    @Test
    public void fixReachesTheCallerAndTheSharedPosition() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // AMap requires both privacy flags to be set before any AMapLocationClient is created.
        AMapLocationClient.updatePrivacyShow(app, true, true);
        AMapLocationClient.updatePrivacyAgree(app, true);
        android.location.LocationManager platform = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With fine location granted and GPS enabled, the platform manager delivers simulated
        // locations to listeners.
        shadowOf(platform).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);

        LocationInfo[] result = new LocationInfo[1];
        LocationManager.Companion.getInstance().release(); // a client made in an earlier test holds that test's services
        LocationManager.Companion.getInstance().startLocation(null, true, callBack -> {
            // locationSuccess registers the handler; the lambdas return Unit.INSTANCE to satisfy
            // the Kotlin function types.
            callBack.locationSuccess(info -> {
                result[0] = info;
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(34.2583);
        fix.setLongitude(108.9426);
        Bundle extras = new Bundle();
        // The city travels in the location's extras and comes back out through getCity.
        extras.putString("city", "西安市");
        fix.setExtras(extras);
        shadowOf(platform).simulateLocation(fix);
        // Runs the callback posted for the simulated location, so result[0] is set before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("西安市", result[0].getCity());
        // The same location also marks the shared position as known.
        assertTrue(LocationManager.Companion.hasLocation());
        // Released again so that no later test inherits this client.
        LocationManager.Companion.getInstance().release();
    }
}
