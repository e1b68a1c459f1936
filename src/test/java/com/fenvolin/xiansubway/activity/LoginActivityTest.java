/*
 * Robolectric tests of the older login screen, run against a local test API server whose address
 * goes through the old.api.url system property. One test types a registered number and its
 * password and expects a session plus a start of HomeActivity. The other sets the stored login
 * flag and expects the screen to go straight to home and finish.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.util.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import standin.old.OldApiServer;

/** The older login screen signs a registered number in with its password and opens home. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends OldServerTestBase {
    @Test
    public void passwordLogin() throws Exception {
        // Clears any session left by another test, so isLogin can turn true only through this
        // login.
        UserSession.clearSession();
        server = new OldApiServer();
        // The property is set before the activity is built, so the login call goes to this server.
        System.setProperty("old.api.url", server.url());
        server.addAccount("13900000550", "login5500");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText("13900000550");
        ((EditText) activity.findViewById(R.id.et_password)).setText("login5500");
        activity.findViewById(R.id.btn_login).performClick();
        // Login is asynchronous, so the test waits until the session reports a login.
        SiteInformationActivityTest.waitFor(UserSession::isLogin);

        assertTrue(UserSession.isLogin());
        assertEquals("13900000550", UserSession.getPhoneNum());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedLoginFlagOpensHomeAndLeaves() throws Exception {
        server = new OldApiServer();
        System.setProperty("old.api.url", server.url());
        // The flag is written before the activity is built because the screen is expected to act
        // on it at startup.
        PrefsManager.getInstance().putBoolean("is_logined", true);
        try {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing()); // back from home does not come back here
        } finally {
            // Resetting the flag in finally keeps a failed assertion from leaving later tests
            // logged in.
            PrefsManager.getInstance().putBoolean("is_logined", false);
        }
    }
}
