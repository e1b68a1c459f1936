package org.bridato.zyhmetrosdk.mvvm.view;

import static org.bridato.zyhmetrosdk.ZyhTestServer.SERVER;
import static org.bridato.zyhmetrosdk.ZyhTestServer.openService;
import static org.bridato.zyhmetrosdk.ZyhTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.bridato.zyhmetrosdk.R;
import org.bridato.zyhmetrosdk.mvvm.viewmodel.QRCodeVM;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Ride QR: a seed from the platform becomes a code that the gate accepts. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeActivityTest {

    @Test
    public void showsCodeThatTheGateAccepts() {
        openService("qr-user");
        SERVER.signContract("qr-user", "101");
        QRCodeVM vm = Robolectric.setupActivity(QRCodeActivity.class).getMViewModel();
        waitFor(() -> vm.getQrCodeData().getValue() != null && !vm.getQrCodeData().getValue().isEmpty());
        assertEquals("101", vm.getPayMethod().getValue());
        assertNotNull(SERVER.gateScan(vm.getQrCodeData().getValue(), "0101"));
    }

    @Test
    public void withoutPayMethodShowsBindError() {
        openService("qr-unbound");
        QRCodeActivity activity = Robolectric.setupActivity(QRCodeActivity.class);
        waitFor(() -> activity.getMViewModel().getErrorData().getValue() != null);
        assertEquals(R.string.go_to_bind, activity.getMViewModel().getErrorData().getValue().getErrorButton());
    }
}
