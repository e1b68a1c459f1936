/*
 * Exercises LoginRegisterProcessActivity in two ways: a password login against a local server, and
 * a step switch made while the activity is stopped. JUnit creates a new instance per test, so each
 * test gets its own server and old.api.url value, and tearDown clears both. Both tests open the
 * activity with process type 1, channel 0 and a phone number in the extras.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.fragment.RegisterFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import standin.old.OldApiServer;

/** A registered number signs in with its password on the password step and home opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterProcessActivityTest {
    private final OldApiServer server;

    /**
     * Starting the server here sets old.api.url before any activity of either test exists.
     */
    public LoginRegisterProcessActivityTest() throws Exception {
        server = new OldApiServer();
        System.setProperty("old.api.url", server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("old.api.url");
        server.close();
    }

    @Test
    public void passwordLogin() throws Exception {
        UserSession.clearSession();
        server.addAccount("13900000523", "pw9");
        // With process type 1 and the number already given, the screen opens on the password step,
        // where et_password and btn_login are found.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginRegisterProcessActivity.class)
                .putExtra("extra_phonenum", "13900000523").putExtra("extra_processtype", 1).putExtra("extra_channeltype", 0);
        LoginRegisterProcessActivity activity = Robolectric.buildActivity(LoginRegisterProcessActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.et_password)).setText("pw9");
        activity.findViewById(R.id.btn_login).performClick();
        SiteInformationActivityTest.waitFor(UserSession::isLogin);

        assertTrue(UserSession.isLogin());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switchingStepsWhileInTheBackgroundShowsTheStepOnReturn() {
        UserSession.clearSession();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginRegisterProcessActivity.class)
                .putExtra("extra_phonenum", "13900000597").putExtra("extra_processtype", 1).putExtra("extra_channeltype", 0);
        ActivityController<LoginRegisterProcessActivity> controller = Robolectric.buildActivity(LoginRegisterProcessActivity.class, intent).setup();
        // Stops the activity, so the step switch below happens while it is in the background.
        controller.pause().stop();

        // Asks for the register step while the activity is stopped; the argument 0 is passed as it
        // stands.
        controller.get().showRegisterFrag(0);
        // Brings the activity back through restart, start and resume, the same order as a real
        // return to the foreground.
        controller.restart().start().resume();
        // Runs the queued main-thread work, so any deferred fragment change is applied before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();

        // The fragment found by RegisterFragment.TAG must be visible after the return, not merely
        // added.
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag(RegisterFragment.TAG).isVisible());
    }
}
