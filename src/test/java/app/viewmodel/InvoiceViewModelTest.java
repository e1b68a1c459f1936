/*
 * Signs a user in, pays two trips and invoices one of them through InvoiceViewModel. It then
 * checks the server's uninvoiced list and the history entry the invoice created. Next it sends a
 * reissue request built from that entry and checks that the newest history entry is marked
 * reopened. invoiceOpenedLiveData carries each request's outcome and is reset to null between the
 * two calls, so the second wait sees the second result.
 */
package app.viewmodel;

import static bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.util2.CipherHelper;
import app.util2.UserSession;

import bridato.metro.xian.app.BaseApplication;
import bridato.metro.xian.data.InvoiceHistoryData;
import bridato.metro.xian.data.InvoiceReqData;
import bridato.metro.xian.data.Trip;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.MetroApiServer;

/** Issuing an invoice for chosen trips, then issuing it again from the history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class InvoiceViewModelTest {
    private final InvoiceViewModel vm = new InvoiceViewModel();

    @After
    public void tearDown() {
        vm.onDestroy();
        UserSession.instance.clear();
    }

    @Test
    public void issueThenReissue() throws Exception {
        String phone = "13700000102";
        MetroApiServer server = InvoiceFixture.login(phone);
        String orderNo = InvoiceFixture.paidTrip(server, phone);
        InvoiceFixture.paidTrip(server, phone);
        Trip trip = null;
        // Takes the amount from the trip matching the first order; trip stays null if the server
        // does not list that order.
        for (Trip t : InvoiceFixture.uninvoiced()) if (t.getOrderNo().equals(orderNo)) trip = t;

        vm.invoiceOpen(new InvoiceReqData(new String[]{orderNo}, trip.getTotalAmount(), null, "6400", 0,
                InvoiceFixture.personalTitle(phone)));
        waitFor(() -> vm.getInvoiceOpenedLiveData().getValue() != null);
        assertTrue(vm.getInvoiceOpenedLiveData().getValue());
        // Two trips were paid and one invoiced, so exactly one is left.
        assertEquals(1, InvoiceFixture.uninvoiced().size());
        ArrayList<InvoiceHistoryData> history = InvoiceFixture.history();
        InvoiceHistoryData issued = history.get(0);
        assertTrue(issued.invoicingSuccessful());
        assertEquals(trip.getTotalAmount(), issued.getReceiptAmount());
        // The receiving phone travels encrypted and reads back as typed.
        assertNotEquals(phone, issued.getBuyerPhone());
        assertEquals(phone, CipherHelper.instance.decrypt(issued.getBuyerPhone()));

        // Without this reset the wait below would end at once on the earlier true value.
        vm.getInvoiceOpenedLiveData().setValue(null);
        // Null order numbers, the issued receipt number and 6410 in place of 6400 make up the
        // reissue request.
        vm.invoiceOpen(new InvoiceReqData(null, issued.getReceiptAmount(), issued.getReceiptNo(), "6410", 0,
                InvoiceFixture.personalTitle(phone)));
        waitFor(() -> vm.getInvoiceOpenedLiveData().getValue() != null);
        assertTrue(InvoiceFixture.history().get(0).successfullyReopened());
    }
}
