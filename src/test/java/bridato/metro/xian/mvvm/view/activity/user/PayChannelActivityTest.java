/*
 * Exercises the pay-channel screen against the shared server, with a new user for each test. A
 * channel is signed in one of two ways. One is through the screen: it opens an ACTION_VIEW sign
 * link, and the test returns to it with an intent on the pay-channel scheme. The other is directly
 * through signed, which fetches a contract URL, confirms its serial on the server and refreshes
 * UserSession. Tests then read the status texts, the default-channel label, and the bottom sheets
 * found by the fragment tags "channel" and "switchPay". tearDown clears the session.
 */
package bridato.metro.xian.mvvm.view.activity.user;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import app.account.model.ContractApi;
import app.account.model.LoginModel;
import app.util2.UserSession;

import bridato.metro.xian.app.BaseApplication;
import bridato.metro.xian.data.ContractUrlData;
import bridato.metro.xian.data.ResponseData;
import bridato.metro.xian.data.UserInfoResData;

import com.fenvolin.xiansubway.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.MetroApiServer;

/** Pay channels: status list, signing, ending a contract, the default channel, and the arrears guard. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PayChannelActivityTest {
    /**
     * Static, so it keeps counting across JUnit's fresh instance per test and every test in the
     * class gets a distinct phone.
     */
    private static int phones;

    @After
    public void tearDown() {
        UserSession.instance.clear();
    }

    /** A fresh user for each test, so the shared backend's seeded user stays as it is. */
    private static String newUser() throws Exception {
        // The pre-increment runs before formatting, so the first call gives 1390013 plus 9001,
        // i.e. 13900139001, and numbers never repeat within one run.
        String phone = "1390013" + String.format("%04d", 9000 + ++phones);
        ChangePasswordActivityTest.login(phone);
        return phone;
    }

    /** The sign request's serial: the last path segment of its contract URL. */
    private static String serial(String contractUrl) {
        // For example, a contract URL whose path ends in /ABC yields the serial ABC.
        return Uri.parse(contractUrl).getLastPathSegment();
    }

    /** Signs a channel the way the bank would after the user agreed: the test's own confirmation. */
    public static void signed(String code) throws Exception {
        // Any code other than "1000" fetches the 2000 contract URL, so callers pass only "1000" or
        // "2000".
        ContractApi api = new ContractApi();
        ResponseData<ContractUrlData> url = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> "1000".equals(code) ? api.fetchContractUrl1000(c) : api.fetchContractUrl2000(c));
        // confirmContract must return true; otherwise the channel stays unsigned and later checks
        // would fail far from the cause.
        assertTrue(MetroApiServer.shared().confirmContract(serial(url.getData().getContractUrl())));
        // Re-reads user info so UserSession reflects the new contract before any screen is built
        // from it.
        refreshUser();
    }

    /**
     * Fetches user info with the session's token and stores it. Call it after any server-side
     * change to the user, such as a signed contract or taps in and out.
     */
    public static void refreshUser() throws Exception {
        ResponseData<UserInfoResData> info = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> new LoginModel().getUserInfo(c));
        UserSession.instance.setUserInfo(info.getData());
    }

    private static DialogFragment sheet(PayChannelActivity activity, String tag) {
        // Returns null until a fragment with that tag is added; the cast assumes every tagged
        // fragment is a DialogFragment.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void signingAlipayShowsItOpenedAndDefault() throws Exception {
        newUser();
        ActivityController<PayChannelActivity> controller = Robolectric.buildActivity(PayChannelActivity.class).setup();
        PayChannelActivity activity = controller.get();
        assertEquals(activity.getString(R.string.unopened), activity.getMRoot().tvPayAliStatus.getText().toString());
        // With nothing signed, the default-channel group is hidden.
        assertEquals(View.GONE, activity.getMRoot().groupPayDefault.getVisibility());

        activity.getMRoot().viewPayAliBg.performClick();
        SiteInformationActivityTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent sign = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sign.getAction());
        // Confirms the contract from the serial in the sign link, as the bank would, before the
        // app is returned to. The result is not asserted here.
        MetroApiServer.shared().confirmContract(serial(sign.getDataString()));

        // Delivering the sign-result link to the running activity through newIntent is expected to
        // make it re-read the statuses; the wait below polls until the Alipay tile reads opened.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("bridato.metro.xian.pay.channel://sign?result=ok")));
        String opened = activity.getString(R.string.opened);
        SiteInformationActivityTest.waitFor(() -> opened.contentEquals(activity.getMRoot().tvPayAliStatus.getText()));
        assertEquals(opened, activity.getMRoot().tvPayAliStatus.getText().toString());
        assertEquals(activity.getString(R.string.unopened), activity.getMRoot().tvPayWxStatus.getText().toString());
        // The only signed channel becomes the default label.
        assertEquals("支付宝", activity.getMRoot().tvPayDefault.getText().toString());
    }

    @Test
    public void endingAContractLeavesTheChannelUnopened() throws Exception {
        newUser();
        signed("2000");
        PayChannelActivity activity = Robolectric.buildActivity(PayChannelActivity.class).setup().get();
        assertEquals(activity.getString(R.string.opened), activity.getMRoot().tvPayAliStatus.getText().toString());

        activity.getMRoot().viewPayAliBg.performClick();
        SiteInformationActivityTest.waitFor(() -> sheet(activity, "channel") != null);
        // In the channel sheet, tv_action ends the contract of an already opened channel.
        sheet(activity, "channel").getDialog().findViewById(R.id.tv_action).performClick();
        String unopened = activity.getString(R.string.unopened);
        SiteInformationActivityTest.waitFor(() -> unopened.contentEquals(activity.getMRoot().tvPayAliStatus.getText()));
        assertEquals(unopened, activity.getMRoot().tvPayAliStatus.getText().toString());
        // Ending the only contract hides the default group again.
        assertEquals(View.GONE, activity.getMRoot().groupPayDefault.getVisibility());
    }

    @Test
    public void choosingAnotherDefaultChannel() throws Exception {
        newUser();
        signed("2000");
        signed("1000");
        PayChannelActivity activity = Robolectric.buildActivity(PayChannelActivity.class).setup().get();
        // With both channels signed, the label still reads "支付宝", the text the first test shows
        // after signing through the Alipay tile.
        assertEquals("支付宝", activity.getMRoot().tvPayDefault.getText().toString());

        activity.getMRoot().tvPayDefault.performClick();
        SiteInformationActivityTest.waitFor(() -> sheet(activity, "switchPay") != null);
        LinearLayout rows = sheet(activity, "switchPay").getDialog().findViewById(R.id.ll_container);
        // One row per signed channel.
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(0).performClick(); // channels come in the order 1000, 2000, ...
        SiteInformationActivityTest.waitFor(() -> "微信支付".contentEquals(activity.getMRoot().tvPayDefault.getText()));
        assertEquals("微信支付", activity.getMRoot().tvPayDefault.getText().toString());
    }

    @Test
    public void userInArrearsCanNeitherSwitchNorEndAContract() throws Exception {
        String phone = newUser();
        signed("2000");
        MetroApiServer server = MetroApiServer.shared();
        // A tap in and tap out on the server leave this user in debt, which the isDebt assertion
        // confirms after refreshUser.
        server.tapIn(phone, "0101");
        server.tapOut(phone, "0203");
        refreshUser();
        assertTrue(UserSession.instance.getUserInfo().isDebt());
        PayChannelActivity activity = Robolectric.buildActivity(PayChannelActivity.class).setup().get();

        activity.getMRoot().tvPayDefault.performClick();
        // The arrears hint is shown synchronously on the click, so no wait is needed.
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        assertEquals(activity.getString(R.string.arrears_change_hint),
                ((android.widget.TextView) hint.findViewById(R.id.tv_tips_content)).getText().toString());
        hint.dismiss();

        activity.getMRoot().viewPayAliBg.performClick();
        assertEquals(activity.getString(R.string.arrears_hint),
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_content)).getText().toString());
        // Runs pending main-looper work, so any sheet the clicks queued would already be added
        // before the null checks.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertNull(sheet(activity, "switchPay"));
        assertNull(sheet(activity, "channel"));
    }

    @Test
    public void cmbWithoutTheBankAppAsksForNoSignUrl() throws Exception {
        newUser();
        PayChannelActivity activity = Robolectric.buildActivity(PayChannelActivity.class).setup().get();
        // Under Robolectric the bank app is not installed, so the tap is expected to end in the
        // error toast.
        activity.getMRoot().viewCmbBg.performClick();
        SiteInformationActivityTest.waitFor(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.cmb_pay_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // No sign parameter is stored in the view model and no activity is started.
        assertNull(activity.getViewModel().getCmbSignParam().getValue());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
