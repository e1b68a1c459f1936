/*
 * Drives ConnectivityActivity through Robolectric against the shared ZyhServer. A user the server
 * has not seen is forwarded to CityServiceOpenActivity. There, ticking the agreement and pressing
 * open registers the user and moves on to QRCodeActivity. An empty channel user id instead makes
 * the start page finish without starting anything.
 */
package org.bridato.zyhmetrosdk.mvvm.view;

import static org.bridato.zyhmetrosdk.ZyhTestServer.SERVER;
import static org.bridato.zyhmetrosdk.ZyhTestServer.initSdk;
import static org.bridato.zyhmetrosdk.ZyhTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Start: an unknown user is led to the open-service page, registers there and gets the QR screen. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityActivityTest {

    @Test
    public void newUserOpensServiceAndReachesQrCode() {
        initSdk("open-user");
        ShadowActivity start = shadowOf(Robolectric.setupActivity(ConnectivityActivity.class));
        // The forward waits on the server's answer, so the test polls rather than reading the
        // started intent at once.
        waitFor(() -> start.peekNextStartedActivity() != null);
        Intent next = start.getNextStartedActivity();
        assertEquals(CityServiceOpenActivity.class.getName(), next.getComponent().getClassName());

        // The captured intent is passed on, so the open page gets whatever extras
        // ConnectivityActivity set.
        CityServiceOpenActivity open = Robolectric.buildActivity(CityServiceOpenActivity.class, next).setup().get();
        open.getMRoot().btnCityServiceOpen.performClick(); // agreement not ticked yet: nothing sent
        open.getMRoot().cbCityCheck.setChecked(true);
        open.getMRoot().btnCityServiceOpen.performClick();
        waitFor(() -> shadowOf(open).peekNextStartedActivity() != null);
        assertEquals(QRCodeActivity.class.getName(), shadowOf(open).getNextStartedActivity().getComponent().getClassName());
        // Checks the server side too: the register call reached ZyhServer for this id, not only
        // the screen change.
        assertTrue(SERVER.isRegistered("open-user"));
    }

    @Test
    public void missingConfigFieldStopsStart() {
        // An empty channelUserId is the missing field. The activity must finish during setup and
        // never start a next page, so no wait is needed.
        initSdk("");
        ConnectivityActivity activity = Robolectric.setupActivity(ConnectivityActivity.class);
        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }
}
