/*
 * Checks the purchase screen for a card product and provides helpers that the other ticket tests
 * reuse. newUser logs in and signs a WeChat contract. bought creates an order through
 * BuyTicketRepository and marks it paid on MetroApiServer.shared(). The main test opens the
 * protocol link, agrees to the protocol and registers a com.tencent.mm package. It then chooses
 * the first entry of the pay sheet and expects the wx_not_install toast. markPaid serves as the
 * probe for paid state: it succeeds once on an unpaid order and fails afterwards. tearDown clears
 * UserSession so each test starts without a login.
 */
package bridato.metro.xian.mvvm.view.activity.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import app.account.model.BuyTicketRepository;
import app.util2.UserSession;

import bridato.metro.xian.app.BaseApplication;
import bridato.metro.xian.data.PaymentOrderBean;
import bridato.metro.xian.data.ResponseData;
import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import bridato.metro.xian.mvvm.view.activity.user.ChangePasswordActivityTest;
import bridato.metro.xian.mvvm.view.activity.user.PayChannelActivityTest;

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

/** Buying a card product: agree to the protocol, choose WeChat; the order stays unpaid until paid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BuyTicketDetailsActivityTest {
    @After
    public void tearDown() {
        // Clears the login left by newUser, so the next test's login starts from nothing.
        UserSession.instance.clear();
    }

    /** A fresh user with a signed WeChat contract. */
    public static void newUser(String phone) throws Exception {
        // Login comes first so that the contract is signed for this user.
        ChangePasswordActivityTest.login(phone);
        PayChannelActivityTest.signed("1000");
    }

    /** An order the test's own call pays, so the stand-in issues the ticket; returns the order number. */
    public static String bought(String productCode) throws Exception {
        // createPaymentOrder is a suspend function, so runBlocking waits for the server's reply
        // before the order number is read.
        ResponseData<PaymentOrderBean> order = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> new BuyTicketRepository().createPaymentOrder(productCode, "1000", c));
        String no = order.getData().getOrderNo();
        // markPaid returns true only for an order that was still unpaid, so this assertion also
        // confirms the order was new.
        assertTrue(MetroApiServer.shared().markPaid(no));
        return no;
    }

    @Test
    public void buyingADayTicketLeavesAnUnpaidOrder() throws Exception {
        newUser("13900004101");
        BuyTicketDetailsActivity activity = Robolectric.buildActivity(BuyTicketDetailsActivity.class,
                new Intent().putExtra("productCode", "P102000")).setup().get();
        // The product name arrives from the server asynchronously. The wait ends once "一日票" is
        // shown for P102000.
        SiteInformationActivityTest.waitFor(() -> "一日票".contentEquals(activity.getMRoot().ticketName.getText()));
        assertEquals("一日票", activity.getMRoot().ticketName.getText().toString());

        // The protocol text carries a ClickableSpan. Invoking the first span directly opens
        // DayTicketSigningTipsActivity.
        Spanned protocol = (Spanned) activity.getMRoot().protocolText.getText();
        protocol.getSpans(0, protocol.length(), ClickableSpan.class)[0].onClick(activity.getMRoot().protocolText);
        assertEquals(DayTicketSigningTipsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Ticking the protocol icon is what enables the purchase button.
        activity.getMRoot().protocolIcon.performClick();
        assertTrue(activity.getMRoot().purchaseText.isEnabled());
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("00")};
        // The package record is registered with the shadow PackageManager before purchase is
        // clicked.
        shadowOf(activity.getPackageManager()).installPackage(wx);
        activity.getMRoot().purchaseText.performClick();
        // The pay sheet is shown asynchronously under the tag "title_select_pay_method". Its
        // dialog is looked up only after it exists.
        SiteInformationActivityTest.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("title_select_pay_method") != null);
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("title_select_pay_method");
        ((LinearLayout) sheet.getDialog().findViewById(R.id.ll_container)).getChildAt(0).performClick();
        // The toast is checked only after the order has been created, so the order number below is
        // available.
        SiteInformationActivityTest.waitFor(() -> activity.getViewModel().getPaymentOrderBean().getValue() != null);
        assertEquals(activity.getString(R.string.wx_not_install), ShadowToast.getTextOfLatestToast());

        String no = activity.getViewModel().getPaymentOrderBean().getValue().getOrderNo();
        assertTrue(MetroApiServer.shared().markPaid(no)); // still unpaid: only this call pays it
        // The second call fails, showing that the call before it was what paid the order.
        assertFalse(MetroApiServer.shared().markPaid(no));
    }

    @Test
    public void purchaseStartsDisabledUntilTheProtocolIsAgreed() throws Exception {
        newUser("13900004102");
        BuyTicketDetailsActivity activity = Robolectric.buildActivity(BuyTicketDetailsActivity.class,
                new Intent().putExtra("productCode", "P102000")).setup().get();
        // The purchase button starts disabled, and one click on the protocol icon enables it.
        assertFalse(activity.getMRoot().purchaseText.isEnabled());
        activity.getMRoot().protocolIcon.performClick();
        assertTrue(activity.getMRoot().purchaseText.isEnabled());
    }
}
