/*
 * Drives LoginRegisterProcessActivity through SMS-code login for an existing account and then
 * through its password-reset fragment. Each step waits on a visible effect: the code field
 * appearing, the server issuing a code, the reset fragment being added, and the success toast.
 * Finally the test signs in with the new password to show the server stored it.
 */
package com.fenvolin.xiansubway.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.activity.LoginRegisterProcessActivity;
import com.fenvolin.xiansubway.activity.RetrievePasswordActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import com.fenvolin.xiansubway.activity.OldServerTestBase;
import standin.old.OldApiServer;

/** A registered user switches to SMS login, signs in with the code and sets a new password on the reset step. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetFragmentTest extends OldServerTestBase {
    @Test
    public void codeLoginThenNewPassword() throws Exception {
        server = new OldApiServer();
        System.setProperty("old.api.url", server.url());
        // The account starts with a different password, so the final sign-in can only succeed if
        // the reset changed it.
        server.addAccount("13900000535", "oldpass55");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginRegisterProcessActivity.class)
                .putExtra("extra_phonenum", "13900000535").putExtra("extra_processtype", 1).putExtra("extra_channeltype", 0);
        LoginRegisterProcessActivity activity = Robolectric.buildActivity(LoginRegisterProcessActivity.class, intent).setup().get();
        // The code field shows up only after the login mode is switched, hence the wait that
        // follows.
        activity.findViewById(R.id.tv_login_way).performClick();
        SiteInformationActivityTest.waitFor(() -> activity.findViewById(R.id.tv_safe_code) != null);
        activity.findViewById(R.id.tv_safe_code).performClick();
        // The code is read back from the server instead of typed as a fixed value, so the login
        // has to use exactly the code that was sent.
        SiteInformationActivityTest.waitFor(() -> server.lastCode("13900000535") != null);
        ((EditText) activity.findViewById(R.id.et_safecode)).setText(server.lastCode("13900000535"));
        activity.findViewById(R.id.btn_login).performClick();
        // The reset step is found by its tag because it is added only after the code login
        // succeeds.
        SiteInformationActivityTest.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(PasswordResetFragment.TAG) != null);

        PasswordResetFragment reset = (PasswordResetFragment) activity.getSupportFragmentManager().findFragmentByTag(PasswordResetFragment.TAG);
        ((EditText) reset.getView().findViewById(R.id.et_password)).setText("newpass55");
        reset.getView().findViewById(R.id.btn_confirm).performClick();
        SiteInformationActivityTest.waitFor(() -> "重置密码成功".equals(ShadowToast.getTextOfLatestToast()));

        // After the reset the flow moves on to the home screen.
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A fresh sign-in with the new password returns code "20000", the same value the other
        // tests expect from a successful sign-in.
        assertEquals("20000", RetrievePasswordActivityTest.signIn("13900000535", "newpass55").msg.code);
    }
}
