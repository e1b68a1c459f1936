/*
 * Tests the settings screen with a user logged in through the shared server. One test clears the
 * cache, then logs out through the confirm dialog. Another tries to log off the seeded user, who
 * holds a signed contract, and expects a refusal. The last opens the protection page, whose
 * location line reflects a granted permission. tearDown clears the session between tests.
 */
package bridato.metro.xian.mvvm.view.activity.user;

import static bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.util2.UserSession;

import bridato.metro.xian.app.MApplication;
import bridato.metro.xian.db.AppDatabase;

import com.fenvolin.xiansubway.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.MetroApiServer;

/** Settings: clear cache and log out; log off refused while a pay contract is open; the protection page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class SettingActivityTest {

    @After
    public void tearDown() {
        UserSession.instance.clear();
    }

    @Test
    public void clearCacheThenLogout() throws Exception {
        // getDatabase is called before the screen exists; the returned instance is not kept.
        new AppDatabase.Companion().getDatabase();
        ChangePasswordActivityTest.login("13900000431");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        activity.getMRoot().tvCleanCache.performClick();
        String cleaned = activity.getString(R.string.clean_cache);
        waitFor(() -> cleaned.equals(ShadowToast.getTextOfLatestToast()));
        // After clearing, the size label must read exactly "0M".
        assertEquals("0M", activity.getMRoot().tvCleanCacheSize.getText().toString());

        activity.getMRoot().btnExit.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Logout completes asynchronously, so the test waits for the session to drop before
        // checking that the screen is finishing.
        waitFor(() -> !UserSession.instance.isLoggedIn());
        assertFalse(UserSession.instance.isLoggedIn());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logOffRefusedWhileContractOpen() throws Exception {
        ChangePasswordActivityTest.login(MetroApiServer.SEED_PHONE); // signed Alipay contract
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        activity.getMRoot().btnUnregister.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_sure).performClick();
        // Confirming the first dialog opens a second one, so getLatestDialog now returns the hint.
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.logoff_hint),
                ((TextView) hint.findViewById(R.id.tv_tips_content)).getText().toString());
        // The server still holds a token for the seeded phone and the local session is still
        // logged in, showing the refused log-off changed nothing.
        assertNotNull(MetroApiServer.shared().tokenFor(MetroApiServer.SEED_PHONE));
        assertTrue(UserSession.instance.isLoggedIn());
    }

    @Test
    public void protectionPageShowsLocationGrant() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.getMRoot().tvProtect.performClick();
        Intent started = shadowOf(setting).getNextStartedActivity();
        assertEquals(SettingSystemActivity.class.getName(), started.getComponent().getClassName());

        // Granted before SettingSystemActivity is built, because the label is read right after
        // setup with no refresh.
        shadowOf(setting.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        SettingSystemActivity system = Robolectric.buildActivity(SettingSystemActivity.class, started).setup().get();
        assertEquals(system.getString(R.string.granted), system.getMRoot().locationText.getText().toString());
    }
}
