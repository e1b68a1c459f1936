/*
 * Registers a new number against the old server. Tapping the code button makes the server record
 * an SMS code, which the test reads back and types in along with a matching password, the
 * agreement box and confirm. It then waits for the session to report a login, checks that home was
 * started, and signs in again with the new password.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import standin.old.OldApiServer;

/** A new number registers with the SMS code and a password, is signed in and lands on home. */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumRegisterActivityTest extends OldServerTestBase {
    @Test
    public void registersWithSmsCode() throws Exception {
        // Clearing the session first keeps the later isLogin wait from passing on a leftover
        // login.
        UserSession.clearSession();
        server = new OldApiServer();
        // The app reaches the old server through this property.
        System.setProperty("old.api.url", server.url());
        PhoneNumRegisterActivity activity = Robolectric.buildActivity(PhoneNumRegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText("13900000533");
        activity.findViewById(R.id.tv_check_code).performClick();
        // The code exists only after the app's request reaches the server, so the test waits for
        // lastCode to become non-null.
        SiteInformationActivityTest.waitFor(() -> server.lastCode("13900000533") != null);

        ((EditText) activity.findViewById(R.id.et_check_code)).setText(server.lastCode("13900000533"));
        ((EditText) activity.findViewById(R.id.et_password)).setText("regpass33");
        ((EditText) activity.findViewById(R.id.et_confirm_password)).setText("regpass33");
        ((CheckBox) activity.findViewById(R.id.cb_agree_clause)).setChecked(true);
        activity.findViewById(R.id.btn_confirm).performClick();
        // Registration signs the user in without blocking the test thread, so the test waits for
        // UserSession to report it.
        SiteInformationActivityTest.waitFor(UserSession::isLogin);

        assertTrue(UserSession.isLogin());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A fresh sign-in with the chosen password must return msg.code "20000", the value the
        // other sign-in checks in this package also expect.
        assertEquals("20000", RetrievePasswordActivityTest.signIn("13900000533", "regpass33").msg.code);
    }
}
