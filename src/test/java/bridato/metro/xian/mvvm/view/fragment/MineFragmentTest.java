/*
 * Adds a MineFragment to a MainActivity and checks the my tab before and after sign-in. Launches
 * are read from the application's shadow. The loop after building MainActivity drains the launches
 * that activity made at start, so each later read sees only the fragment's own launch. tearDown
 * clears the shared UserSession after each test.
 */
package bridato.metro.xian.mvvm.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import app.util2.UserSession;

import bridato.metro.xian.app.MApplication;
import bridato.metro.xian.db.AppDatabase;
import bridato.metro.xian.mvvm.view.activity.MainActivity;
import bridato.metro.xian.mvvm.view.activity.user.ChangePasswordActivityTest;
import bridato.metro.xian.mvvm.view.activity.user.LoginPhoneActivity;
import bridato.metro.xian.mvvm.view.activity.user.SettingActivity;

import com.fenvolin.xiansubway.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/** The my tab: a login prompt that opens phone login while signed out; the masked phone once signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class MineFragmentTest {

    @After
    public void tearDown() {
        UserSession.instance.clear();
    }

    @Test
    public void promptWhileSignedOutMaskedPhoneAfterLogin() throws Exception {
        new AppDatabase.Companion().getDatabase();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The loop has an empty body: each call removes one queued launch until none remain.
        while (app.getNextStartedActivity() != null) { }
        MineFragment fragment = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertEquals(host.getString(R.string.goto_login), fragment.getBinding().tvNickName.getText().toString());
        // While signed out, the travel record entry sends the user to phone login.
        fragment.getBinding().tvTravelRecord.performClick();
        assertEquals(LoginPhoneActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());

        ChangePasswordActivityTest.login("13900000441");
        // Called directly so the fragment rereads the session set by the login just made.
        fragment.onResume();
        // Worked example: 13900000441 keeps its first three digits, 139, and its last four, 0441,
        // with four asterisks between them.
        assertEquals("139****0441", fragment.getBinding().tvNickName.getText().toString());
        // Once signed in, the settings icon opens SettingActivity.
        fragment.getBinding().ivSet.performClick();
        assertEquals(SettingActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }
}
