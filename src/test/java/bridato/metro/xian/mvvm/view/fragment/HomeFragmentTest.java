/*
 * Builds a visible MainActivity against the shared MetroApiServer with cleared preferences, then
 * finds its HomeFragment. It checks the home lists, the notice popup and one grid entry. notices
 * counts the DelayAnnouncementDialog instances shown so far whose title view matches, which is how
 * the test tells a single popup from a repeated one. The home helper is public and static, so
 * other tests can reuse it.
 */
package bridato.metro.xian.mvvm.view.fragment;

import static bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import app.ui.binding.HomeFragmentBinding;
import app.util2.AppPrefs;

import bridato.metro.xian.mvvm.view.activity.DelayAnnouncementActivity;
import bridato.metro.xian.mvvm.view.activity.MainActivity;
import bridato.metro.xian.widget.DelayAnnouncementDialog;

import com.fenvolin.xiansubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.MetroApiServer;

/** Home tab: the notices load, the newest notice pops up once, a built-in grid entry opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    public static HomeFragment home(MainActivity main) {
        // findFirst().get() throws NoSuchElementException if MainActivity holds no HomeFragment,
        // which fails the caller.
        return (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
    }

    static long notices(String title) {
        // getShownDialogs keeps every dialog shown during the test, dismissed or not, so the count
        // grows if the notice pops up again.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DelayAnnouncementDialog
                && title.equals(((TextView) d.findViewById(R.id.dialog_title)).getText().toString())).count();
    }

    @Test
    public void noticeShowsOnceAndGridOpensScreens() throws Exception {
        MetroApiServer.shared();
        ApiClient.instance.init();
        // Starts from empty preferences, so no state left by an earlier test marks the notice as
        // already shown.
        AppPrefs.instance.getPreferences().edit().clear().commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        HomeFragment home = home(main);
        String title = main.getString(R.string.home_notice_title);
        waitFor(() -> notices(title) > 0);
        HomeFragmentBinding b = home.getBinding();
        // Seven middle-grid entries and three top entries as served; the seventh, at index 6, is
        // clicked below.
        assertEquals(7, b.sectionMiddleList.getAdapter().getItemCount());
        assertEquals(3, b.sectionTopList.getAdapter().getItemCount());
        assertEquals(1, notices(title));

        // A reload must not pop the same notice again. waitFor with a condition that never holds
        // is used only to give the reload's work the full waiting time before counting.
        home.loadData();
        waitFor(() -> false);
        assertEquals(1, notices(title));

        RecyclerView grid = b.sectionMiddleList;
        // Measuring and laying the grid out at 1080x1920 binds the holder at position 6 so it can
        // be clicked.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(6).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DelayAnnouncementActivity.class.getName(), next.getComponent().getClassName());
    }
}
