package com.fenvolin.usercenter.ui.activity;

import static com.fenvolin.usercenter.ui.activity.ModifyPasswordActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.common.manager.UserInfoManager;
import com.fenvolin.xiansubway.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.transit.TransitStandIn;

/** Login steps: a new phone registers with an SMS code and a password; a known one logs in with its password. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class LoginRegisterHelpActivityTest {
    private TransitStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new TransitStandIn().start();
        System.setProperty("transit.api.url", server.url());
    }

    @After
    public void tearDown() {
        ModifyPasswordActivityTest.logout();
        System.clearProperty("transit.api.url");
        server.stop();
    }

    /** The intent LoginActivity's route builds for a checked phone number. */
    private static Intent helperIntent(String phone, int processType) {
        // Channel type is always 0 here; process type selects the branch: 0 is used for
        // registration and 1 for password login in these tests.
        return new Intent(RuntimeEnvironment.getApplication(), LoginRegisterHelpActivity.class)
                .putExtra("login_params_phone_number", phone)
                .putExtra("login_params_channel_type", 0)
                .putExtra("login_params_process_type", processType);
    }

    @Test
    public void newPhoneRegistersWithCodeAndPassword() throws Exception {
        LoginRegisterHelpActivity activity =
                Robolectric.buildActivity(LoginRegisterHelpActivity.class, helperIntent("13900000101", 0)).setup().get();
        activity.findViewById(R.id.tv_verify_code).performClick();
        waitFor(() -> server.sentCodes.containsKey("13900000101"));
        ((EditText) activity.findViewById(R.id.et_verify_code)).setText(server.sentCodes.get("13900000101"));
        // Register is pressed only after the real code has been typed, so the backend accepts it.
        activity.findViewById(R.id.bt_register).performClick();

        // The password field exists only once the code has been accepted and the password step
        // shown, so its presence marks that step.
        waitFor(() -> activity.findViewById(R.id.et_password) != null);
        ((EditText) activity.findViewById(R.id.et_password)).setText("pass12345");
        activity.findViewById(R.id.bt_confirm).performClick();

        waitFor(activity::isFinishing);
        assertTrue(UserInfoManager.INSTANCE.isLogin());
        assertEquals("pass12345", server.accountsByName.get("13900000101").password);
    }

    @Test
    public void knownPhoneLogsInWithPasswordAndClosesLogin() throws Exception {
        server.createAccount("13900000102", "pass12345");
        // A `LoginActivity` is built first so the test can check that the help page closes it too
        // after a successful login.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginRegisterHelpActivity activity =
                Robolectric.buildActivity(LoginRegisterHelpActivity.class, helperIntent("13900000102", 1)).setup().get();
        ((EditText) activity.findViewById(R.id.et_password)).setText("pass12345");
        activity.findViewById(R.id.bt_login).performClick();

        // The help page and the earlier login page must both finish, and the logged-in name must
        // be the phone used.
        waitFor(() -> activity.isFinishing() && login.isFinishing());
        assertEquals("13900000102", UserInfoManager.INSTANCE.getLoginName());
    }
}
