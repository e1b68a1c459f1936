/*
 * Creates two invoices for one user, the first covering one trip and the later one covering two,
 * then refreshes InvoiceHistoryViewModel and reads its first page from listData. The pair's first
 * value flags the page as the first one. The two receipts' trip counts show the order the list
 * comes back in.
 */
package app.viewmodel;

import static bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.util2.UserSession;

import bridato.metro.xian.app.BaseApplication;
import bridato.metro.xian.data.InvoiceHistoryData;

import java.util.ArrayList;

import kotlin.Pair;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.MetroApiServer;

/** The invoice history lists the user's receipts, newest first, as a first page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class InvoiceHistoryViewModelTest {
    private final InvoiceHistoryViewModel vm = new InvoiceHistoryViewModel();

    @After
    public void tearDown() {
        vm.onDestroy();
        // Clears the session so the next test's login starts with no user.
        UserSession.instance.clear();
    }

    @Test
    public void refreshListsReceipts() throws Exception {
        String phone = "13700000103";
        MetroApiServer server = InvoiceFixture.login(phone);
        InvoiceFixture.paidTrip(server, phone);
        InvoiceFixture.issueForAll(phone);
        InvoiceFixture.paidTrip(server, phone);
        InvoiceFixture.paidTrip(server, phone);
        // Only the two newer trips are still uninvoiced here, so this second invoice covers two
        // orders.
        InvoiceFixture.issueForAll(phone);

        vm.refresh();
        waitFor(() -> vm.getListData().getValue() != null);
        Pair<Boolean, ArrayList<InvoiceHistoryData>> page = vm.getListData().getValue();
        assertTrue(page.getFirst());
        assertEquals(2, page.getSecond().size());
        // Index 0 is the later invoice with two trips and index 1 the earlier with one, which
        // confirms the newest comes first.
        assertEquals(2, page.getSecond().get(0).getOrderQuantity());
        assertEquals(1, page.getSecond().get(1).getOrderQuantity());
    }
}
