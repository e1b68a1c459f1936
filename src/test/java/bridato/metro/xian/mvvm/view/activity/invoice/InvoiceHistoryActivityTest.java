/*
 * Walks from the invoice history, through one invoice's information screen, to its receipt
 * details. InvoiceFixture supplies the data: one paid trip, then an invoice issued for all
 * uninvoiced trips. Each screen is built from the intent recorded by the previous click, and
 * nextStarted waits for that intent because requests complete asynchronously. A second test pushes
 * an empty list straight into the view model's LiveData. It checks that the adapter reports a
 * change and that the empty view becomes visible.
 */
package bridato.metro.xian.mvvm.view.activity.invoice;

import static bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.UserSession;
import app.viewmodel.InvoiceFixture;

import bridato.metro.xian.app.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.MetroApiServer;

/** History -> an invoice's information (phone decrypted) -> its receipt details. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class InvoiceHistoryActivityTest {

    @After
    public void tearDown() {
        UserSession.instance.clear();
    }

    /**
     * Polls with peek, which leaves the intent in place, then takes it with get so that later
     * calls see only later starts.
     */
    private static Intent nextStarted() throws InterruptedException {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void historyInfoDetail() throws Exception {
        String phone = "13700000107";
        MetroApiServer server = InvoiceFixture.login(phone);
        InvoiceFixture.paidTrip(server, phone);
        InvoiceFixture.issueForAll(phone);

        InvoiceHistoryActivity history = Robolectric.buildActivity(InvoiceHistoryActivity.class).setup().get();
        RecyclerView list = history.getMRoot().recyclerView;
        // Exactly one invoice exists, because issueForAll covered the single paid trip.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Without a measure and layout pass the list has no child views. The fixed 1000x2000 size
        // creates row 0 so it can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        Intent info = nextStarted();
        assertEquals(InvoiceInfoActivity.class.getName(), info.getComponent().getClassName());

        InvoiceInfoActivity infoActivity = Robolectric.buildActivity(InvoiceInfoActivity.class, info).setup().get();
        // The info screen must show the phone in plain text, equal to the one used to log in.
        assertEquals(phone, infoActivity.getMRoot().tvPhone.getText().toString());
        infoActivity.getMRoot().tvDetail.performClick();
        Intent detail = nextStarted();
        InvoiceDetailActivity detailActivity = Robolectric.buildActivity(InvoiceDetailActivity.class, detail).setup().get();
        // The detail screen adds one child per invoice, and one invoice was issued.
        assertEquals(1, detailActivity.getMRoot().layoutInvoices.getChildCount());
    }

    @Test
    public void emptyRefreshClearsShownRows() throws Exception {
        String phone = "13700000117";
        MetroApiServer server = InvoiceFixture.login(phone);
        InvoiceFixture.paidTrip(server, phone);
        InvoiceFixture.issueForAll(phone);
        InvoiceHistoryActivity history = Robolectric.buildActivity(InvoiceHistoryActivity.class).setup().get();
        RecyclerView list = history.getMRoot().recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // A one-element array lets the anonymous observer record the call, since inner classes
        // capture only effectively final locals.
        boolean[] changed = {false};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { changed[0] = true; }
        });
        // Pushed directly into the LiveData, bypassing the server: a Pair of true and an empty
        // list. setValue notifies active observers at once on the main thread, so the checks can
        // follow immediately.
        history.getViewModel().getListData().setValue(new kotlin.Pair<>(true, new java.util.ArrayList<>()));
        // onChanged firing shows the adapter was told to drop the earlier row rather than keep it
        // on screen.
        assertEquals(true, changed[0]);
        assertEquals(android.view.View.VISIBLE, history.emptyView.getVisibility());
    }
}
