/*
 * Starts from the ride tab. MainActivity hosts a QRCodeFragment added by hand, and its
 * tvPromissoryNote link starts TicketListActivity. That activity, built from the captured intent,
 * lists the products on sale from the server. After layout, the first row's purchase button starts
 * BuyTicketDetailsActivity with a productCode that begins with "P".
 */
package bridato.metro.xian.mvvm.view.activity.ticket;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.BuyTicketsAdapter;

import bridato.metro.xian.app.MApplication;
import bridato.metro.xian.db.AppDatabase;
import bridato.metro.xian.mvvm.view.activity.MainActivity;
import bridato.metro.xian.mvvm.view.activity.journey.JourneyTestSupport;
import bridato.metro.xian.mvvm.view.fragment.QRCodeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Day tickets from the ride tab: the products on sale are listed, and "buy" opens the product. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class TicketListActivityTest {

    @Test
    public void rideTabOpensTheDayTicketList() throws Exception {
        // The database is opened up front, before login and the host activity use it.
        new AppDatabase.Companion().getDatabase();
        JourneyTestSupport.login("13900000603");
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        QRCodeFragment fragment = new QRCodeFragment();
        // commitNow attaches the fragment synchronously, so its binding exists before the click.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.getBinding().tvPromissoryNote.performClick();
        // The list is started through the application rather than the host activity, so the intent
        // is read from the application's shadow.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TicketListActivity.class.getName(), opened.getComponent().getClassName());

        TicketListActivity list = Robolectric.buildActivity(TicketListActivity.class, opened).setup().get();
        RecyclerView rv = list.getMRoot().rvTicketList;
        SiteInformationActivityTest.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        assertTrue(rv.getAdapter().getItemCount() > 0);
        rv.measure(0, 0);
        // Measuring and laying out the list creates the holder for position 0. The tall height
        // leaves room for the rows.
        rv.layout(0, 0, 1080, 4000);
        BuyTicketsAdapter.BuyTicketsHolder row = (BuyTicketsAdapter.BuyTicketsHolder) rv.findViewHolderForAdapterPosition(0);
        assertTrue(row.getBinding().ticketName.getText().length() > 0);
        row.getBinding().ticketPurchase.performClick();
        Intent buy = shadowOf(list).getNextStartedActivity();
        assertEquals(BuyTicketDetailsActivity.class.getName(), buy.getComponent().getClassName());
        // The product code is passed on as an extra and, like the codes used in the other tests,
        // starts with "P".
        assertTrue(buy.getStringExtra("productCode").startsWith("P"));
    }
}
