/*
 * Builds the register screen with the extras an Alipay authorisation supplies. It checks that the
 * account field is filled from user_account, that a mismatched confirmation is refused with a
 * toast, and that a matching one signs in. A successful register must also store the Alipay uid as
 * the open id, start home, and let the phone sign in with the new password. A second test only
 * checks, through AliPayHelperTest's helper, that tapping Alipay register reports the SDK failure.
 * setUp clears the session and points old.api.url at a fresh server, and tearDown undoes it.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import alipay.AliPayHelperTest;
import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import standin.old.OldApiServer;

/** The Alipay register screen hands the backend's auth info to the SDK; after Alipay authorises its user, the register screen (as the Alipay register and login screens open it) binds a password to the Alipay user's phone. */
@RunWith(RobolectricTestRunner.class)
public class XmRegisterActivityTest {
    private OldApiServer server;

    @Before
    public void setUp() throws Exception {
        // Cleared so that isLogin, which the register test waits on, starts out false.
        UserSession.clearSession();
        server = new OldApiServer();
        System.setProperty("old.api.url", server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("old.api.url");
        server.close();
    }

    @Test
    public void registersAlipayUsersPhone() throws Exception {
        Intent authorised = new Intent(RuntimeEnvironment.getApplication(), XmRegisterActivity.class)
                .putExtra("user_account", "13900000701").putExtra("user_nick_name", "支付宝用户")
                .putExtra("user_uid", "2088000000000701");
        XmRegisterActivity register = Robolectric.buildActivity(XmRegisterActivity.class, authorised).setup().get();
        // The account field must be filled from the user_account extra with no typing.
        assertEquals("13900000701", ((EditText) register.findViewById(R.id.et_account)).getText().toString());
        ((EditText) register.findViewById(R.id.et_password)).setText("alipass701");
        ((EditText) register.findViewById(R.id.et_confirm_password)).setText("alipass702");
        register.findViewById(R.id.btn_register).performClick();
        // The toast is read right after the click, so the mismatch must be refused on the spot,
        // before any request.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) register.findViewById(R.id.et_confirm_password)).setText("alipass701");
        register.findViewById(R.id.btn_register).performClick();
        // Registration runs asynchronously; the session becoming logged in marks its end.
        SiteInformationActivityTest.waitFor(UserSession::isLogin);

        assertEquals("2088000000000701", UserSession.getOpenId());
        assertEquals(HomeActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        // A fresh sign-in with the new password must give code 20000, which shows the password was
        // stored on the server for this phone.
        assertEquals("20000", RetrievePasswordActivityTest.signIn("13900000701", "alipass701").msg.code);
    }

    @Test
    public void alipayRegisterShowsSdkFailure() throws Exception {
        AlipayRegisterActivity screen = Robolectric.buildActivity(AlipayRegisterActivity.class).setup().get();
        // The click is passed in as a runnable so that the helper can run it and then check the
        // failure the screen shows.
        AliPayHelperTest.clickShowsOfflineSdkFailure(() -> screen.findViewById(R.id.alipay_register).performClick());
    }
}
