/*
 * Drives the app's first start under Robolectric: GuideActivity shows a consent dialog whose
 * buttons either record consent and start MainActivity or finish the activity, and MainActivity's
 * bottom layouts move its pager. The @Before method runs before each test and wipes the
 * preferences, so every test starts without consent. The notices test waits for MainActivity's
 * requests to fill both notice texts in AppPrefs, and only then opens the two ticket-tips pages
 * that are expected to show them.
 */
package bridato.metro.xian.mvvm.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import app.ui.binding.ActivityMainBinding;
import app.util2.AppPrefs;

import bridato.metro.xian.mvvm.view.activity.ticket.DayTicketSigningTipsActivity;

import com.fenvolin.xiansubway.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.MetroApiServer;

/** The launcher (manifest's MAIN/LAUNCHER, under the manifest's Application): consent, then the main screen's tabs; the main screen loads the ticket notices. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Before
    public void server() throws Exception {
        // Called only for its side effect; the returned server object is not kept here.
        MetroApiServer.shared();
        // The preferences object outlives a test: a first start has no consent and no care mode.
        AppPrefs.instance.getPreferences().edit().clear().commit();
    }

    @Test
    public void agreeingOpensTheMainScreenWhoseTabsSwitch() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.tv_sure).performClick();
        assertTrue(AppPrefs.instance.isPrivacyAccepted());
        // The Intent that GuideActivity started on consent is captured and reused below, so
        // MainActivity is built exactly as it would be launched.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ActivityMainBinding tabs = main.getMRoot();
        assertEquals(0, tabs.viewPager.getCurrentItem());
        tabs.travelLayout.performClick();
        assertEquals(1, tabs.viewPager.getCurrentItem());
        tabs.qrcodeLayout.performClick();
        assertEquals(2, tabs.viewPager.getCurrentItem());
        tabs.mineLayout.performClick();
        // Only the mine tab has the main looper idled before the check; the earlier tabs are read
        // straight after their clicks.
        ShadowLooper.idleMainLooper();
        assertEquals(3, tabs.viewPager.getCurrentItem());
        assertTrue(tabs.mineLayout.isSelected());
        assertFalse(tabs.homeLayout.isSelected());
    }

    @Test
    public void theMainScreenLoadsTheTicketNotices() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The ticket pages are built only after both texts are stored. waitFor returns even when
        // it times out, so building the pages early would make the startsWith checks run against
        // empty text.
        SiteInformationActivityTest.waitFor(() -> !AppPrefs.instance.getDayAgreementContent().isEmpty()
                && !AppPrefs.instance.getFamilyAgreementContent().isEmpty());

        DayTicketSigningTipsActivity day = Robolectric.buildActivity(DayTicketSigningTipsActivity.class).setup().get();
        assertTrue(day.getMRoot().agreementContent.getText().toString().startsWith("一日票购买须知"));
        FamilyTicketSigningTipsActivity family = Robolectric.buildActivity(FamilyTicketSigningTipsActivity.class).setup().get();
        assertTrue(family.getMRoot().agreementContent.getText().toString().startsWith("亲子卡使用须知"));
    }

    @Test
    public void decliningClosesWithoutConsent() {
        // Declining must leave no acceptance behind, and the @Before wipe guarantees that none was
        // stored before this test.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(guide.isFinishing());
        assertFalse(AppPrefs.instance.isPrivacyAccepted());
    }
}
