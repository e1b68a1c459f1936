/*
 * Runs registration for an unregistered number through LoginRegisterProcessActivity. The test
 * requests an SMS code, reads it back from the server and submits it on the register step. On the
 * following step it sets a password, then waits for the session to report a login. A later sign-in
 * confirms that the server holds the new account with that password.
 */
package com.fenvolin.xiansubway.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.activity.LoginRegisterProcessActivity;
import com.fenvolin.xiansubway.activity.RetrievePasswordActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import com.fenvolin.xiansubway.activity.OldServerTestBase;
import standin.old.OldApiServer;

/** An unregistered number gets its SMS code on the register step, sets a password on the next and is signed in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest extends OldServerTestBase {
    @Test
    public void registersThroughCodeAndPasswordSteps() throws Exception {
        // Clears any session left by an earlier test, so isLogin can only turn true through this
        // registration.
        UserSession.clearSession();
        server = new OldApiServer();
        System.setProperty("old.api.url", server.url());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginRegisterProcessActivity.class)
                .putExtra("extra_phonenum", "13900000534").putExtra("extra_processtype", 0).putExtra("extra_channeltype", 0);
        LoginRegisterProcessActivity activity = Robolectric.buildActivity(LoginRegisterProcessActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_safe_code).performClick();
        SiteInformationActivityTest.waitFor(() -> server.lastCode("13900000534") != null);
        ((EditText) activity.findViewById(R.id.et_safecode)).setText(server.lastCode("13900000534"));
        activity.findViewById(R.id.btn_register).performClick();
        // Lets the switch to the password step finish before that step's field is looked up.
        ShadowLooper.idleMainLooper();

        ((EditText) activity.findViewById(R.id.et_password)).setText("regpass44");
        activity.findViewById(R.id.btn_confirm).performClick();
        // Login is recorded asynchronously after the password is confirmed, so the test polls for
        // it.
        SiteInformationActivityTest.waitFor(UserSession::isLogin);

        assertTrue(UserSession.isLogin());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("20000", RetrievePasswordActivityTest.signIn("13900000534", "regpass44").msg.code);
    }
}
