/*
 * Checks the ride QR screen against ZyhServer. With pay method 101 signed, QRCodeActivity draws a
 * bitmap into ivQrCode, and the server's gateScan accepts the data behind it. Without a signed
 * method, the view model posts error data whose button is go_to_bind.
 */
package org.bridato.zyhmetrosdk.mvvm.view;

import static org.bridato.zyhmetrosdk.ZyhTestServer.SERVER;
import static org.bridato.zyhmetrosdk.ZyhTestServer.openService;
import static org.bridato.zyhmetrosdk.ZyhTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;

import org.bridato.zyhmetrosdk.R;
import org.bridato.zyhmetrosdk.mvvm.viewmodel.QRCodeVM;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Ride QR: a seed from the platform becomes a code of a usable size that the gate accepts. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeActivityTest {

    @Test
    public void showsCodeThatTheGateAccepts() {
        openService("qr-user");
        SERVER.signContract("qr-user", "101");
        QRCodeActivity activity = Robolectric.setupActivity(QRCodeActivity.class);
        QRCodeVM vm = activity.getMViewModel();
        waitFor(() -> activity.getMRoot().ivQrCode.getDrawable() != null);
        // The view model must report the signed method, 101, as the one the code is for.
        assertEquals("101", vm.getPayMethod().getValue());
        // Drawn as wide as its view: at least 150dp, so the gate can scan it.
        int drawn = ((BitmapDrawable) activity.getMRoot().ivQrCode.getDrawable()).getBitmap().getWidth();
        // The threshold is 150 dp in pixels: at density 1.0 that is 150 px, and at 3.0 it is 450
        // px.
        assertTrue(drawn >= 150 * activity.getResources().getDisplayMetrics().density);
        // gateScan gets the raw data held by the view model together with "0101"; a non-null
        // answer means the server accepted it.
        assertNotNull(SERVER.gateScan(vm.getQrCodeData().getValue(), "0101"));
    }

    @Test
    public void withoutPayMethodShowsBindError() {
        openService("qr-unbound");
        QRCodeActivity activity = Robolectric.setupActivity(QRCodeActivity.class);
        // The error is posted after an asynchronous load, so the test polls for it.
        waitFor(() -> activity.getMViewModel().getErrorData().getValue() != null);
        assertEquals(R.string.go_to_bind, activity.getMViewModel().getErrorData().getValue().getErrorButton());
    }
}
