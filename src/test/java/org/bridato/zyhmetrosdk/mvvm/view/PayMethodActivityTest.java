/*
 * Robolectric tests of the pay-method screen with the Alipay row. PayMethodActivity loads the
 * user's info through its view model, and the row shows "去绑定" until the server reports a signed
 * contract. Clicking the row opens an entrust link on the test server. Returning through the app's
 * deep-link scheme via newIntent makes the screen load the user info again and update the row.
 * Once the row is bound, clicking it shows a bottom dialog that must survive when the activity is
 * recreated. When no app can open the entrust link, a formatted toast is shown instead.
 */
package org.bridato.zyhmetrosdk.mvvm.view;

import static org.bridato.zyhmetrosdk.ZyhTestServer.SERVER;
import static org.bridato.zyhmetrosdk.ZyhTestServer.openService;
import static org.bridato.zyhmetrosdk.ZyhTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.bridato.zyhmetrosdk.R;
import org.bridato.zyhmetrosdk.widget.PayMethodBottomDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Pay methods: Alipay row opens the entrust page; after signing, the return shows it bound. */
@RunWith(RobolectricTestRunner.class)
public class PayMethodActivityTest {

    @Test
    public void alipaySignedAfterReturnShowsBound() {
        openService("pay-user");
        ActivityController<PayMethodActivity> controller = Robolectric.buildActivity(PayMethodActivity.class).setup();
        PayMethodActivity activity = controller.get();
        // Waits for the first user-info load, after which the row is visible and unbound.
        waitFor(() -> activity.getMRoot().clMethodAli.getVisibility() == View.VISIBLE
                && "去绑定".equals(activity.getMRoot().tvMethodAliStatus.getText().toString()));

        activity.getMRoot().clMethodAli.performClick();
        // The link is started asynchronously after the click, so the test waits for a started
        // activity before taking it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent entrust = shadowOf(activity).getNextStartedActivity();
        // The link carries payMethod=101, the same value the test later passes to signContract.
        assertTrue(entrust.getDataString().startsWith(SERVER.baseUrl() + "h5/entrust?payMethod=101"));

        // Unsigned on return: the row stays unbound.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("zyh.metro.sdk.pay.method://back?r=1")));
        waitFor(() -> activity.getMViewModel().getMUserInfoResult().getValue() != null);
        assertEquals("去绑定", activity.getMRoot().tvMethodAliStatus.getText().toString());

        SERVER.signContract("pay-user", "101");
        // Resets the user-info result to null before the second return, as it was before the first
        // one.
        activity.getMViewModel().getMUserInfoResult().setValue(null);
        // The query differs from the first return (r=2 instead of r=1), so this is a new intent.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("zyh.metro.sdk.pay.method://back?r=2")));
        waitFor(() -> "已绑定".equals(activity.getMRoot().tvMethodAliStatus.getText().toString()));

        // The bound row's actions stay open when the screen is rebuilt, e.g. after a rotation.
        activity.getMRoot().clMethodAli.performClick();
        // Runs the queued main-thread work so the dialog fragment is really added before
        // recreate().
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        // The dialog is found again by its tag in the rebuilt activity's fragment manager.
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("methodBottomDialog") instanceof PayMethodBottomDialog);
    }

    @Test
    public void alipayMissingShowsToast() {
        openService("no-alipay-user");
        PayMethodActivity activity = Robolectric.buildActivity(PayMethodActivity.class).setup().get();
        waitFor(() -> activity.getMRoot().clMethodAli.getVisibility() == View.VISIBLE);
        // With checkActivities(true), Robolectric fails startActivity when no activity matches, as
        // on a device without Alipay.
        shadowOf(activity.getApplication()).checkActivities(true); // nothing can open the entrust link
        activity.getMRoot().clMethodAli.performClick();
        // The expected text is bind_ali_pay_fail formatted with ali_pay_confidential.
        String expected = activity.getString(R.string.bind_ali_pay_fail, activity.getString(R.string.ali_pay_confidential));
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }
}
