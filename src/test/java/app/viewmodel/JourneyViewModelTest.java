/*
 * Creates rides on the shared MetroApiServer for a signed-in user and checks what JourneyViewModel
 * publishes. refresh fills journeyListResult with the uncompleted trips and journeyList with the
 * first page of completed ones, and loadMore fetches the next page. repay reports through mRepay
 * whether the server counts the order as paid. Before each repeated call the LiveData is reset to
 * null, so the wait sees the new value rather than the old one.
 */
package app.viewmodel;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bridato.metro.xian.app.BaseApplication;
import bridato.metro.xian.data.JourneyList;
import bridato.metro.xian.mvvm.view.activity.journey.JourneyTestSupport;

import java.util.ArrayList;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.MetroApiServer;

/** The journey list's data: uncompleted trips on the first page, completed ones 20 a page, and repay. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class JourneyViewModelTest {

    @Test
    public void uncompletedFirstThenCompletedInPages() throws Exception {
        String phone = "13900000304";
        JourneyTestSupport.login(phone);
        MetroApiServer server = MetroApiServer.shared();
        // 21 paid rides fill one page of 20 and leave one for the second page.
        for (int i = 0; i < 21; i++) {
            server.tapIn(phone, "0101");
            server.markPaid(server.tapOut(phone, "0102"));
        }
        // One ride tapped out but unpaid and one still inside the gates are the two uncompleted
        // entries.
        server.tapIn(phone, "0201");
        server.tapOut(phone, "0202");
        server.tapIn(phone, "0301");

        JourneyViewModel vm = new JourneyViewModel();
        vm.refresh();
        // Only journeyList is awaited, so the test relies on journeyListResult being posted no
        // later than it.
        SiteInformationActivityTest.waitFor(() -> vm.getJourneyList().getValue() != null);
        Pair<Boolean, ArrayList<JourneyList>> first = vm.getJourneyListResult().getValue();
        assertTrue(first.getFirst());
        assertEquals(2, first.getSecond().size());
        // The ride still in progress is listed first and the unpaid one second.
        assertTrue(first.getSecond().get(0).isTaking());
        assertTrue(first.getSecond().get(1).isToPay());
        assertEquals(20, vm.getJourneyList().getValue().size());

        vm.getJourneyList().setValue(null);
        vm.loadMore();
        SiteInformationActivityTest.waitFor(() -> vm.getJourneyList().getValue() != null);
        // After loadMore the first-page flag is false, and 21 completed rides minus 20 leave 1.
        assertFalse(vm.getJourneyListResult().getValue().getFirst());
        assertEquals(1, vm.getJourneyList().getValue().size());
    }

    @Test
    public void repayReportsPaidOnlyOncePaid() throws Exception {
        String phone = "13900000305";
        JourneyTestSupport.login(phone);
        MetroApiServer server = MetroApiServer.shared();
        server.tapIn(phone, "0101");
        // tapOut returns the number of the unpaid order that repay then checks.
        String orderNo = server.tapOut(phone, "0105");

        JourneyViewModel vm = new JourneyViewModel();
        vm.repay(orderNo);
        SiteInformationActivityTest.waitFor(() -> vm.getMRepay().getValue() != null);
        // Before markPaid the server still reports the order unpaid, so mRepay carries false.
        assertFalse(vm.getMRepay().getValue());

        server.markPaid(orderNo);
        vm.getMRepay().setValue(null);
        vm.repay(orderNo);
        SiteInformationActivityTest.waitFor(() -> vm.getMRepay().getValue() != null);
        assertTrue(vm.getMRepay().getValue());
    }
}
