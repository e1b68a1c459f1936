/*
 * Pays 21 trips for one user and reads TravelOrderViewModel's tripsResult after each loading call.
 * A reload yields the first 20 flagged as the first page, load more yields the remaining one, and
 * getInvoiceTripsAll yields all 21 at once. checkInvoiceAvailable then publishes invoiceLimit,
 * which is checked for switch 1 and no invoices issued yet.
 */
package app.viewmodel;

import static bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.util2.UserSession;

import bridato.metro.xian.app.BaseApplication;
import bridato.metro.xian.data.Trip;

import java.util.ArrayList;

import kotlin.Pair;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.MetroApiServer;

/** Choosing trips to invoice: pages of 20 with load more, the whole list for select-all, the limits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TravelOrderViewModelTest {
    private final TravelOrderViewModel vm = new TravelOrderViewModel();

    @After
    public void tearDown() {
        vm.onDestroy();
        UserSession.instance.clear();
    }

    /**
     * Captures the current pair and waits for a different object, comparing by reference, so a new
     * result is noticed even if it equals the previous one.
     */
    private Pair<Boolean, ArrayList<Trip>> next(Runnable load) throws InterruptedException {
        Pair<Boolean, ArrayList<Trip>> before = vm.getTripsResult().getValue();
        load.run();
        waitFor(() -> vm.getTripsResult().getValue() != before);
        return vm.getTripsResult().getValue();
    }

    @Test
    public void pagesLoadMoreAndLimit() throws Exception {
        String phone = "13700000101";
        MetroApiServer server = InvoiceFixture.login(phone);
        for (int i = 0; i < 21; i++) InvoiceFixture.paidTrip(server, phone);

        Pair<Boolean, ArrayList<Trip>> first = next(() -> vm.reloadInvoiceTrips("6300"));
        assertTrue(first.getFirst());
        assertEquals(20, first.getSecond().size());
        Pair<Boolean, ArrayList<Trip>> more = next(() -> vm.loadMoreInvoiceTrips("6300"));
        assertFalse(more.getFirst());
        assertEquals(1, more.getSecond().size());
        Pair<Boolean, ArrayList<Trip>> all = next(() -> vm.getInvoiceTripsAll("6300"));
        // All 21 trips arrive in one result rather than in pages.
        assertFalse(all.getFirst());
        assertEquals(21, all.getSecond().size());

        vm.checkInvoiceAvailable();
        waitFor(() -> vm.getInvoiceLimit().getValue() != null);
        assertEquals(1, vm.getInvoiceLimit().getValue().getInvoiceSwitch());
        assertEquals(0, vm.getInvoiceLimit().getValue().getHasInvoicedTimes());
    }
}
