/*
 * Tests choosing trips for an invoice. It creates 41 paid trips for the logged-in phone, and the
 * first page of 20 loads. A programmatic load-more brings the list to 40 and must also end the
 * footer's loading state. Select-all then fetches the remaining trip, and commit starts
 * InvoiceActivity with all 41 order numbers. The main looper clock is advanced in 100 ms steps,
 * because the refresh layout's footer animates on it.
 */
package bridato.metro.xian.mvvm.view.activity.invoice;

import static bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.concurrent.TimeUnit;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.UserSession;
import app.viewmodel.InvoiceFixture;

import bridato.metro.xian.app.BaseApplication;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.MetroApiServer;

/** Choosing trips to invoice: a page, load more, select all, and on to the invoice form. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TravelOrderListActivityTest {

    @After
    public void tearDown() {
        UserSession.instance.clear();
    }

    @Test
    public void selectAllTripsAndCommit() throws Exception {
        String phone = "13700000105";
        MetroApiServer server = InvoiceFixture.login(phone);
        // 41 trips means two full pages of 20 plus one. The last trip stays unloaded after
        // load-more, and select-all must go and get it.
        for (int i = 0; i < 41; i++) InvoiceFixture.paidTrip(server, phone);

        TravelOrderListActivity activity = Robolectric.buildActivity(TravelOrderListActivity.class).setup().get();
        RecyclerView list = activity.getMRoot().layoutList.rvList;
        // The first page holds 20 rows, the page size this list uses.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        SmartRefreshLayout refresh = activity.getMRoot().layoutList.refreshLayout;
        // Advancing the clock before autoLoadMore lets the first load's posted work finish first.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        refresh.autoLoadMore();
        // The footer's animations run on the clock: let it pass while the second page comes.
        waitFor(() -> {
            // The clock must advance on every poll, or the footer's animation never ends and
            // isLoading stays true.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // The count and the loading state are checked together, so the test cannot pass while
            // the spinner is still running.
            return list.getAdapter().getItemCount() == 40 && !refresh.isLoading();
        });
        assertEquals(40, list.getAdapter().getItemCount());
        assertFalse(refresh.isLoading());

        // More pages remain, so select-all first fetches the whole list.
        activity.getMRoot().tvInvoiceTotal.performClick();
        // The total changes to 41 only once the last trip is fetched and selected, which happens
        // asynchronously, so it is polled.
        waitFor(() -> "41".contentEquals(activity.getMRoot().tvInvoiceJourney.getText()));
        assertEquals("41", activity.getMRoot().tvInvoiceJourney.getText().toString());
        // Commit hands every selected order number to the form. 41 numbers means the trip that
        // never appeared in the list is still included.
        activity.getMRoot().tvInvoiceCommit.performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InvoiceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(41, next.getStringArrayExtra("orderNo").length);
    }
}
