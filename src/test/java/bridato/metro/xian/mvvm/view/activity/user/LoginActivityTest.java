/*
 * Runs the login flows against the shared server. Started activities are read from the application
 * shadow, so intents from any screen or dialog are seen. One test goes from the login-required
 * dialog on LeaveWordActivity through the phone screen, the protocol tick box, SMS login and
 * password setting, back to LeaveWordActivity. Another delivers a WeChat authorization answer and
 * binds a phone. Smaller tests check the empty-password hint and the redirect from pay channels.
 * tearDown clears the session and the pending jump target so no test inherits another's login
 * state.
 */
package bridato.metro.xian.mvvm.view.activity.user;

import static bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import app.network.ApiClient;
import app.util.PendingJumpHelper;
import app.util2.UserSession;

import bridato.metro.xian.app.MApplication;
import bridato.metro.xian.mvvm.view.activity.LeaveWordActivity;

import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.MetroApiServer;

/** Login: phone screen (protocol gate) -> SMS code -> password setting -> back to the screen that asked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class LoginActivityTest {
    /**
     * Shared by every test class through MetroApiServer.shared(), so users and codes persist
     * between tests; each test here uses its own phone number.
     */
    private MetroApiServer server;
    /**
     * Shadow of the application, which records activity starts from any context, including dialogs
     * and WXEntryActivity.
     */
    private ShadowApplication app;

    @Before
    public void setUp() throws Exception {
        server = MetroApiServer.shared();
        ApiClient.instance.init();
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        UserSession.instance.clear();
        // Resets PendingJumpHelper's target together with the session, so each test starts from
        // the same global state.
        PendingJumpHelper.INSTANCE.clearPendingTarget();
    }

    /**
     * Waits until some start has been recorded, then consumes it, so successive calls return
     * successive starts in order.
     */
    private Intent next() throws InterruptedException {
        waitFor(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    private String smsAfter(String before) throws InterruptedException {
        // The code must be non-null and differ from the one seen before the request, so a stale
        // code left by an earlier test is not taken. If before is null, any non-null code counts.
        waitFor(() -> server.lastSmsCode() != null && !server.lastSmsCode().equals(before));
        return server.lastSmsCode();
    }

    @Test
    public void newUserRegistersBySmsCodeAndReturnsToLeaveWord() throws Exception {
        String phone = "13900000421";
        // Opening the leave-word screen while signed out shows a dialog; confirming it is expected
        // to start the phone login screen.
        Robolectric.buildActivity(LeaveWordActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Intent toPhone = next();
        assertEquals(LoginPhoneActivity.class.getName(), toPhone.getComponent().getClassName());

        LoginPhoneActivity phoneScreen = Robolectric.buildActivity(LoginPhoneActivity.class, toPhone).setup().get();
        phoneScreen.getMRoot().etLoginPhone.setText(phone);
        phoneScreen.getMRoot().tvLoginNext.performClick();
        // Tapping next before the protocol box is ticked must only show the protocol toast; the
        // tap after ticking moves on.
        assertEquals(phoneScreen.getString(R.string.login_protocol_toast), ShadowToast.getTextOfLatestToast());
        phoneScreen.getMRoot().ivLoginProtocol.performClick();
        phoneScreen.getMRoot().tvLoginNext.performClick();
        Intent toLogin = next();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // The default of true makes this fail if the extra is missing, so a new number must be
        // explicitly marked as unregistered.
        assertFalse(toLogin.getBooleanExtra("isRegistered", true));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        // Captured before the tap so smsAfter waits for the code this tap produces.
        String before = server.lastSmsCode();
        login.getMRoot().tvGetAuthCode.performClick();
        login.getMRoot().etLoginPsw.setText(smsAfter(before));
        login.getMRoot().tvLogin.performClick();
        Intent toPwd = next();
        assertEquals(LoginPwdSetActivity.class.getName(), toPwd.getComponent().getClassName());
        // The SMS login alone has already filled the session's user info, before any password is
        // set.
        assertEquals(phone, UserSession.instance.getUserInfo().getMobileNo());

        LoginPwdSetActivity pwd = Robolectric.buildActivity(LoginPwdSetActivity.class, toPwd).setup().get();
        pwd.getMRoot().etPwd.setText("abcd1234");
        pwd.getMRoot().confirm.performClick();
        assertEquals(LeaveWordActivity.class.getName(), next().getComponent().getClassName());
        // Checked after next(), because the same confirm tap both returns to LeaveWordActivity and
        // shows the toast.
        assertEquals(pwd.getString(R.string.success_set), ShadowToast.getTextOfLatestToast());
    }

    /** WeChat's answer to a login request, delivered to the app's WXEntryActivity as the SDK delivers it. */
    public static Intent weChatAuthAnswer(String state, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.state = state;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The response fields plus the token key form the bundle. targetPkgName and content route
        // the message to this app's package.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // send must report success. The intent it produces is then taken from the application
        // shadow and used to build WXEntryActivity, which is how the answer reaches the app.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Intent entry = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(WXEntryActivity.class, entry).setup();
        return entry;
    }

    @Test
    public void newWeChatUserBindsPhone() throws Exception {
        ActivityController<LoginPhoneActivity> phoneScreen = Robolectric.buildActivity(LoginPhoneActivity.class).setup();
        // The state includes the current time, so each run sends a unique state.
        weChatAuthAnswer("appauth" + System.currentTimeMillis(), "wx422");
        // The start recorded from WXEntryActivity is handed to the already running phone screen as
        // a new intent; the next start is expected to be the bind screen.
        phoneScreen.newIntent(next());
        Intent toBind = next();
        assertEquals(LoginBindPhoneActivity.class.getName(), toBind.getComponent().getClassName());

        LoginBindPhoneActivity bind = Robolectric.buildActivity(LoginBindPhoneActivity.class, toBind).setup().get();
        bind.getMRoot().etBindPhone.setText("13900000422");
        String before = server.lastSmsCode();
        bind.getMRoot().tvGetAuthCode.performClick();
        bind.getMRoot().etBindCode.setText(smsAfter(before));
        bind.getMRoot().tvSubmit.performClick();
        assertEquals(LoginPwdSetActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(UserSession.instance.isLoggedIn());
        assertEquals("13900000422", UserSession.instance.getUserInfo().getMobileNo());
    }

    @Test
    public void emptyPasswordShowsTheFieldsHint() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("phone", MetroApiServer.SEED_PHONE)).setup().get();
        login.getMRoot().tvLogin.performClick();
        assertEquals(login.getString(R.string.login_pw_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedOutUserIsSentFromPayChannelsToLogin() throws Exception {
        PayChannelActivity channels = Robolectric.buildActivity(PayChannelActivity.class).setup().get();
        assertEquals(LoginPhoneActivity.class.getName(), next().getComponent().getClassName());
        // The redirect also finishes the pay-channel screen, so a signed-out user cannot stay on
        // it.
        assertTrue(channels.isFinishing());
    }
}
