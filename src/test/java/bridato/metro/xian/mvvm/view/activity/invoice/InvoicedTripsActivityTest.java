/*
 * Checks that the trips screen for one issued invoice lists only the trips that invoice covers.
 * Two trips are paid and invoiced together, then a third is paid afterwards. A count of three
 * would therefore mean the screen is not filtering by receipt. The activity receives type 0 and
 * the receipt number through its extras, loads asynchronously, and is polled until rows appear.
 */
package bridato.metro.xian.mvvm.view.activity.invoice;

import static bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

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

/** From an issued invoice, the list of the trips it covers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class InvoicedTripsActivityTest {

    @After
    public void tearDown() {
        UserSession.instance.clear();
    }

    @Test
    public void listsTheInvoicedTrips() throws Exception {
        String phone = "13700000104";
        MetroApiServer server = InvoiceFixture.login(phone);
        InvoiceFixture.paidTrip(server, phone);
        InvoiceFixture.paidTrip(server, phone);
        InvoiceFixture.issueForAll(phone);
        InvoiceFixture.paidTrip(server, phone);
        // History index 0 is the only invoice, the one made by issueForAll over the first two
        // trips.
        String receiptNo = InvoiceFixture.history().get(0).getReceiptNo();

        // The receipt number chooses which invoice's trips are loaded; type 0 is passed as it
        // stands.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoicedTripsActivity.class)
                .putExtra(InvoicedTripsActivity.EXTRA_KEY_TYPE, 0)
                .putExtra(InvoicedTripsActivity.EXTRA_KEY_RECEIPT_NO, receiptNo);
        InvoicedTripsActivity activity = Robolectric.buildActivity(InvoicedTripsActivity.class, intent).setup().get();
        RecyclerView list = activity.getMRoot().listLayout.rvList;
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        // The count is two, not three: the trip paid after issuing is not on this receipt.
        assertEquals(2, list.getAdapter().getItemCount());
        // The empty-state view stays hidden while rows exist.
        assertEquals(View.GONE, activity.getMRoot().emptyState.getRoot().getVisibility());
        // No download address was given, so the download link is hidden.
        assertEquals(View.GONE, activity.getMRoot().downloadTripsText.getVisibility());
    }
}
