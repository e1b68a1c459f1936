package com.fenvolin.usercenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.common.manager.UserInfoManager;
import com.fenvolin.common.model.LoginInfo;
import com.fenvolin.xiansubway.R;
import com.google.gson.Gson;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.transit.TransitStandIn;

/** Change password: the SMS code sent to the logged-in phone and the new password reach the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class ModifyPasswordActivityTest {
    private TransitStandIn server;
    private TransitStandIn.Account account;

    @Before
    public void setUp() throws Exception {
        server = new TransitStandIn().start();
        System.setProperty("transit.api.url", server.url());
        // Login happens in `setUp`, so the page is built with a logged-in phone that the code is
        // sent to.
        account = login(server, "13912345678");
    }

    /** Creates an account (password old12345) on the stand-in and logs the app into it. */
    public static TransitStandIn.Account login(TransitStandIn server, String phone) {
        TransitStandIn.Account account = server.createAccount(phone, "old12345");
        UserInfoManager.INSTANCE.login(new Gson().fromJson(new Gson().toJson(server.loginInfo(account, 1)), LoginInfo.class));
        return account;
    }

    @After
    public void tearDown() {
        logout();
        System.clearProperty("transit.api.url");
        server.stop();
    }

    /** Logs out and lets the LOGOUT event reach the main thread (a post left queued would stay pending in the bus). */
    public static void logout() {
        // Every tearDown in these tests calls this, so each test starts logged out.
        UserInfoManager.INSTANCE.logout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * After the shared wait returns, the condition is checked once more, so a wait that ends
     * without the condition met fails the test here rather than later.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest.waitFor(condition);
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void codeAndNewPasswordChangeThePassword() throws Exception {
        ActivityController<ModifyPasswordActivity> controller =
                Robolectric.buildActivity(ModifyPasswordActivity.class).setup();
        ModifyPasswordActivity activity = controller.get();

        activity.findViewById(R.id.btn_get_auth_code).performClick();
        waitFor(() -> server.sentCodes.containsKey("13912345678"));
        waitFor(() -> !activity.findViewById(R.id.btn_get_auth_code).isEnabled());

        ((EditText) activity.findViewById(R.id.et_auth_code)).setText(server.sentCodes.get("13912345678"));
        ((EditText) activity.findViewById(R.id.et_new_password)).setText("new12345");
        ((EditText) activity.findViewById(R.id.et_new_password_confirm)).setText("new12345");
        // The confirm button is enabled only after the code and both matching password fields are
        // filled.
        assertTrue(activity.findViewById(R.id.btn_confirm).isEnabled());
        activity.findViewById(R.id.btn_confirm).performClick();

        waitFor(activity::isFinishing);
        assertEquals("new12345", account.password);
    }
}
