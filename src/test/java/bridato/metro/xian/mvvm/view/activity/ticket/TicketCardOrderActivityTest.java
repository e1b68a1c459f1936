/*
 * Gives a new user one paid order (bought with P101000) and one created but unpaid order
 * (P102000), then opens the order list. It clicks the first row and builds OrderDetailsActivity
 * from the intent that click started. There, paying again is expected to raise the wx_not_install
 * toast, and cancelling must set the status to "支付关闭", hide the button group and make markPaid
 * fail for that order. tearDown clears UserSession.
 */
package bridato.metro.xian.mvvm.view.activity.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.account.model.BuyTicketRepository;
import app.util2.UserSession;

import bridato.metro.xian.app.BaseApplication;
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
import org.robolectric.shadows.ShadowToast;

import standin.MetroApiServer;

/** Ticket orders: the list opens an unpaid order's details; paying again goes to WeChat, cancelling closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TicketCardOrderActivityTest {

    @After
    public void tearDown() {
        UserSession.instance.clear();
    }

    @Test
    public void unpaidOrderCanBeCancelled() throws Exception {
        BuyTicketDetailsActivityTest.newUser("13900004111");
        BuyTicketDetailsActivityTest.bought("P101000");
        // This order is created but never marked paid, so it is the one expected to show as
        // unpaid.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> new BuyTicketRepository().createPaymentOrder("P102000", "1000", c));

        TicketCardOrderActivity list = Robolectric.buildActivity(TicketCardOrderActivity.class).setup().get();
        RecyclerView rows = list.getMRoot().recyclerView;
        // Both orders load asynchronously, so the test waits until the list holds two rows.
        SiteInformationActivityTest.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The list is measured and laid out so that the view holder for position 0 exists.
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick(); // newest first: the unpaid one
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());

        // Building the details screen from the intent the list started gives it the same extras,
        // including the order number.
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, next).setup().get();
        SiteInformationActivityTest.waitFor(() -> "待支付".contentEquals(details.getMRoot().tvPayStatus.getText()));
        assertEquals(View.VISIBLE, details.getMRoot().btnGroup.getVisibility());
        details.getMRoot().tvGoPay.performClick();
        // Waits for the payment order to be created before checking the toast it leads to.
        SiteInformationActivityTest.waitFor(() -> details.getViewModel().getPaymentOrder().getValue() != null);
        assertEquals(details.getString(R.string.wx_not_install), ShadowToast.getTextOfLatestToast());

        details.getMRoot().tvCancelPayment.performClick();
        SiteInformationActivityTest.waitFor(() -> "支付关闭".contentEquals(details.getMRoot().tvPayStatus.getText()));
        assertEquals("支付关闭", details.getMRoot().tvPayStatus.getText().toString());
        assertEquals(View.GONE, details.getMRoot().btnGroup.getVisibility());
        // details.orderNo is the order the screen closed. markPaid returns false on it, so
        // cancelling left it unpayable.
        assertFalse(MetroApiServer.shared().markPaid(details.orderNo));
    }
}
