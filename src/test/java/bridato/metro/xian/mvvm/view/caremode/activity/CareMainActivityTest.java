/*
 * Drives CareMainActivity under Robolectric against the shared MetroApiServer and checks which
 * screen each care control starts. The two opened helpers click a view and read the next Intent
 * recorded by the activity's shadow. The page helper finds a live fragment of a given class in the
 * support fragment manager. One test checks that building the activity stores the jump-to-care
 * preference, that the mine tab selects pager page 2, that back needs two presses, and that
 * GuideActivity then forwards to care. The other walks every home tile and the exit button, after
 * which the preference is false again.
 */
package bridato.metro.xian.mvvm.view.caremode.activity;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import app.ui.binding.CareHomeBinding;
import app.util2.AppPrefs;

import bridato.metro.xian.mvvm.view.activity.GuideActivity;
import bridato.metro.xian.mvvm.view.activity.MainActivity;
import bridato.metro.xian.mvvm.view.activity.WebActivity;
import bridato.metro.xian.mvvm.view.activity.care.LoveSeekingHelpActivity;
import bridato.metro.xian.mvvm.view.activity.journey.JourneyTestSupport;
import bridato.metro.xian.mvvm.view.caremode.fragment.CareHomeFragment;
import bridato.metro.xian.mvvm.view.caremode.fragment.CareMineFragment;

import com.fenvolin.xiansubway.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.MetroApiServer;

/** The care shell: it is saved for the launcher, its tabs and labelled tiles open the care screens, and "exit" leaves it. */
@RunWith(RobolectricTestRunner.class)
public class CareMainActivityTest {

    @Before
    public void server() throws Exception {
        // Starts the shared server before each test so it is up before an activity sends its first
        // request; the returned instance is not kept.
        MetroApiServer.shared();
    }

    private static String opened(CareMainActivity care, View tile, int label) {
        // Checks the tile's visible text against the string resource before clicking, so a tile
        // that opens the right screen under the wrong label still fails.
        assertEquals(care.getString(label), ((TextView) tile).getText().toString());
        return opened(care, tile);
    }

    private static String opened(CareMainActivity care, View tile) {
        tile.performClick();
        // getNextStartedActivity also removes the intent from the shadow's queue, so consecutive
        // clicks each read their own launch and not an earlier one.
        return shadowOf(care).getNextStartedActivity().getComponent().getClassName();
    }

    private static <T> T page(CareMainActivity care, Class<T> type) {
        // Returns the first fragment of the wanted type; the AssertionError carries the class
        // name, so a missing page is named in the failure.
        for (Object f : care.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getName());
    }

    @Test
    public void savedCareModeReopensAndBackTwiceExits() throws Exception {
        CareMainActivity care = Robolectric.buildActivity(CareMainActivity.class).setup().get();
        // The preference is already true right after setup, with no click, so building
        // CareMainActivity is what records care mode.
        assertTrue(AppPrefs.instance.isJumpToCare());
        care.getMRoot().tvMainMine.performClick();
        assertEquals(2, care.getMRoot().viewPager.getCurrentItem());
        assertTrue(care.getMRoot().tvMainMine.isSelected());
        // The first back press only shows the exit hint toast and leaves the activity running; the
        // second press finishes it.
        care.onBackPressed();
        assertEquals(care.getString(R.string.main_exit_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(care.isFinishing());
        care.onBackPressed();
        assertTrue(care.isFinishing());

        // Privacy is accepted before GuideActivity is built; the care preference stored above is
        // still set, so the guide's next screen is expected to be CareMainActivity.
        AppPrefs.instance.markPrivacyAccepted();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // peek leaves the intent queued, so the getNextStartedActivity on the next line can still
        // read it.
        SiteInformationActivityTest.waitFor(() -> shadowOf(guide).peekNextStartedActivity() != null); // after its 1 s splash
        assertEquals(CareMainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeTilesOpenCareScreensAndExitLeavesCareMode() {
        CareMainActivity care = Robolectric.buildActivity(CareMainActivity.class).setup().get();
        CareHomeBinding home = page(care, CareHomeFragment.class).getBinding();
        assertEquals(CareSiteInformationActivity.class.getName(), opened(care, home.viewSiteInfo, R.string.station_info));
        assertEquals(CarePriceQueryActivity.class.getName(), opened(care, home.viewPriceQuery, R.string.price_query));
        // Run time and common problem both open WebActivity, so only the class is checked here,
        // not which page it loads.
        assertEquals(WebActivity.class.getName(), opened(care, home.viewRunTime, R.string.run_time));
        assertEquals(CareJourneyActivity.class.getName(), opened(care, home.viewTravelRecord, R.string.travel_record));
        assertEquals(WebActivity.class.getName(), opened(care, home.viewCommonProblem, R.string.common_problem));
        assertEquals(LoveSeekingHelpActivity.class.getName(), opened(care, home.viewCareModeLoveSeekingHelp, R.string.love_seeking_help_title));

        // The exit button is on the mine tab's fragment, so that tab is selected before its
        // binding is used.
        care.getMRoot().tvMainMine.performClick();
        assertEquals(MainActivity.class.getName(), opened(care, page(care, CareMineFragment.class).getBinding().tvExit));
        assertTrue(care.isFinishing());
        // Builds the MainActivity that exit started, then checks that care mode is no longer
        // remembered for the launcher.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(AppPrefs.instance.isJumpToCare());
    }
}
