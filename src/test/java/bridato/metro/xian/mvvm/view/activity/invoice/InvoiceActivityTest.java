/*
 * Tests the invoice form, using a session and orders made through InvoiceFixture against
 * MetroApiServer. The first test logs in, pays one trip, and passes that trip's order number and
 * amount to the form. It then fills a personal title, email and phone, confirms the dialog, and
 * waits for the success screen. Finally it checks through the fixture that the history shows a
 * successful invoice and that no trip is left uninvoiced. The second test confirms with fields
 * missing and reads each toast.
 */
package bridato.metro.xian.mvvm.view.activity.invoice;

import static bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.util2.UserSession;
import app.viewmodel.InvoiceFixture;

import bridato.metro.xian.app.BaseApplication;
import bridato.metro.xian.data.Trip;

import com.fenvolin.xiansubway.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.MetroApiServer;

/** Issuing an invoice: a personal title, email and phone, confirmed, leads to the success screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class InvoiceActivityTest {

    /**
     * UserSession.instance lives for the whole process, so it is cleared to keep the next test
     * from starting signed in.
     */
    @After
    public void tearDown() {
        UserSession.instance.clear();
    }

    @Test
    public void issueLeadsToSuccess() throws Exception {
        String phone = "13700000106";
        MetroApiServer server = InvoiceFixture.login(phone);
        InvoiceFixture.paidTrip(server, phone);
        // Index 0 is the only uninvoiced trip, the one just paid.
        Trip trip = InvoiceFixture.uninvoiced().get(0);
        // orderNo is passed as an array because the form can cover several orders; here it holds
        // one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceActivity.class)
                .putExtra("orderNo", new String[]{trip.getOrderNo()})
                .putExtra("amount", trip.getTotalAmount());
        InvoiceActivity activity = Robolectric.buildActivity(InvoiceActivity.class, intent).setup().get();

        activity.getMRoot().personalTitle.performClick();
        activity.getMRoot().titleInput.setText("张三");
        activity.getMRoot().emailInput.setText("zhangsan@example.com");
        activity.getMRoot().mobileInput.setText(phone);
        activity.getMRoot().confirmText.performClick();
        // The first confirm only opens a dialog, and the dialog's tv_confirm button is what goes
        // on. The success screen then opens only after an asynchronous step, which the next line
        // waits for.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The request completes asynchronously, so the test polls with peek, which leaves the
        // intent in place, before taking it on the next line.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InvoiceSuccessActivity.class.getName(), next.getComponent().getClassName());
        // Index 0 is the invoice just issued; it must be marked successful, and the only trip must
        // have left the uninvoiced list.
        assertTrue(InvoiceFixture.history().get(0).invoicingSuccessful());
        assertEquals(0, InvoiceFixture.uninvoiced().size());
    }

    @Test
    public void emptyEmailAndMobileShowTheirHint() throws Exception {
        InvoiceFixture.login("13700000190");
        // No order extras are given: these checks only need the form's own field validation.
        InvoiceActivity activity = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        activity.getMRoot().personalTitle.performClick();
        activity.getMRoot().titleInput.setText("张三");

        // Email and phone are both empty here, yet only the email hint shows, so email is checked
        // before phone.
        activity.getMRoot().confirmText.performClick();
        assertEquals("请填写电子邮箱", ShadowToast.getTextOfLatestToast());
        activity.getMRoot().emailInput.setText("zhangsan@example.com");
        // With the email now filled, the same confirm moves on to the phone check.
        activity.getMRoot().confirmText.performClick();
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
    }
}
