/*
 * Follows a bought day ticket through activation and use. A new user buys P102000, and the account
 * list from TicketListRepository gives the card's accountNo. TicketDetailsActivity opened with
 * that accountNo first shows the inactive status and price, with only the activate button visible.
 * Activating and confirming switches to the active status and shows the use button. Using and
 * confirming starts MainActivity at index 2 and stores the ticket type and the day ticket in
 * AppPrefs.
 */
package bridato.metro.xian.mvvm.view.activity.ticket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.account.model.TicketListRepository;
import app.util2.AppPrefs;
import app.util2.UserSession;

import bridato.metro.xian.app.BaseApplication;
import bridato.metro.xian.data.AccountTicket;
import bridato.metro.xian.data.BuyTicketsBean;
import bridato.metro.xian.data.ResponseData;
import bridato.metro.xian.mvvm.view.activity.MainActivity;
import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

import com.fenvolin.xiansubway.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A bought day ticket: activate it, then use it, which opens the ride tab with the day ticket. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TicketDetailsActivityTest {

    @After
    public void tearDown() {
        UserSession.instance.clear();
    }

    @Test
    public void activateThenUseTheDayTicket() throws Exception {
        BuyTicketDetailsActivityTest.newUser("13900004121");
        BuyTicketDetailsActivityTest.bought("P102000");
        // getTicketList is a suspend function and is driven by runBlocking. The list is read only
        // after bought has marked the order paid.
        ResponseData<BuyTicketsBean> list = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> new TicketListRepository().getTicketList(c));
        // The user is new and has bought one product, so the first card is that ticket.
        AccountTicket card = list.getData().getCardList().get(0);

        TicketDetailsActivity activity = Robolectric.buildActivity(TicketDetailsActivity.class,
                new Intent().putExtra("accountNo", card.getAccountNo())).setup().get();
        String inactive = activity.getString(R.string.card_bag_status_wjh);
        // Details load asynchronously. The wait compares the status text with the
        // card_bag_status_wjh string.
        SiteInformationActivityTest.waitFor(() -> inactive.contentEquals(activity.getMRoot().ticketStatus.getText()));
        // The price is shown with two decimals.
        assertEquals("15.00", activity.getMRoot().ticketPrice.getText().toString());
        assertEquals(View.VISIBLE, activity.getMRoot().btnActivateTicket.getVisibility());
        assertEquals(View.GONE, activity.getMRoot().btnUse.getVisibility());

        activity.getMRoot().btnActivateTicket.performClick();
        // Activation asks for confirmation in a dialog. Clicking tv_sure on the latest dialog goes
        // ahead with it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        String active = activity.getString(R.string.card_bag_status_yjh);
        SiteInformationActivityTest.waitFor(() -> active.contentEquals(activity.getMRoot().ticketStatus.getText()));
        assertEquals(active, activity.getMRoot().ticketStatus.getText().toString());
        assertEquals(View.VISIBLE, activity.getMRoot().btnUse.getVisibility());

        activity.getMRoot().btnUse.performClick();
        // Use also asks for confirmation, and the MainActivity intent is checked only after that
        // click.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Index 2 selects the ride tab. The default of -1 makes a missing extra fail the check.
        assertEquals(2, main.getIntExtra("index", -1));
        // The stored ticket type is the product code P102000 without its leading "P".
        assertEquals("102000", AppPrefs.instance.getTicketType());
        assertEquals(card.getAccountNo(), AppPrefs.instance.getDayTicket().getAccountNo());
    }
}
