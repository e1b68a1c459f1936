/*
 * Robolectric tests of the rights tab, run against a local test API server. The first test fills
 * three program positions, opens tab 3 of HomeActivity, and checks on each ViewPager page that the
 * single row has the right title and opens the web screen with that program. The second test
 * recreates an activity holding the fragment and checks that the pager still has three pages. The
 * third loads 15 programs at one position, makes a load-more fail by pointing the API property at
 * a closed port, then loads more again and expects the remaining 5.
 */
package com.fenvolin.xiansubway.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.activity.XianWebActivity;
import com.fenvolin.xiansubway.model.ProgramDto;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import com.fenvolin.xiansubway.activity.OldServerTestBase;
import standin.old.OldApiServer;

/** The rights tab pages through hot, CMB and Alipay activities (positions 31, 33, 32); a row opens its page. */
@RunWith(RobolectricTestRunner.class)
public class RightsFragmentTest extends OldServerTestBase {
    @Test
    public void pagesListTheirActivities() throws Exception {
        server = new OldApiServer();
        System.setProperty("old.api.url", server.url());
        String[] titles = {"热门：乘车满减", "一网通：立减1元", "支付宝：红包"};
        int[] positions = {31, 33, 32};
        // Each page gets exactly one program with its own URL, so each list is expected to hold
        // one row.
        for (int i = 0; i < 3; i++) server.putProgram(positions[i], titles[i], "http://127.0.0.1/rights" + i);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(3).select();
        // The pager exists only once the tab's fragment has been added.
        SiteInformationActivityTest.waitFor(() -> home.findViewById(R.id.vp_content) != null);
        ViewPager pager = home.findViewById(R.id.vp_content);
        assertEquals(3, pager.getAdapter().getCount());
        // Drops the activities started while home opened, so the next started activity is the one
        // from the row tap.
        shadowOf(home).clearNextStartedActivities();

        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(i);
            // Pages are taken from the rights fragment's child manager, where index i is expected
            // to match pager page i.
            Fragment page = home.getSupportFragmentManager().findFragmentByTag(RightsFragment.TAG).getChildFragmentManager().getFragments().get(i);
            RecyclerView rows = page.getView().findViewById(R.id.rv_result);
            SiteInformationActivityTest.waitFor(() -> rows.getAdapter().getItemCount() == 1);
            // A layout pass is needed before the RecyclerView has child rows to tap.
            rows.measure(1080, 1920);
            rows.layout(0, 0, 1080, 1920);
            assertEquals(titles[i], ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
            rows.getChildAt(0).performClick();
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(XianWebActivity.class.getName(), opened.getComponent().getClassName());
            // The web screen receives the whole program object, not just its URL.
            assertEquals(titles[i], ((ProgramDto) opened.getSerializableExtra(XianWebActivity.EXTRA_PROGRAM_INFO)).title);
        }
    }

    @Test
    public void recreatedTabKeepsItsPages() throws Exception {
        server = new OldApiServer();
        System.setProperty("old.api.url", server.url());
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // commitNow adds the fragment synchronously, so it exists before the recreate.
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new RightsFragment(), RightsFragment.TAG).commitNow();

        controller.recreate(); // e.g. after a rotation, the child manager restores the pages
        // Idling the main looper lets the restored fragments attach their views.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = controller.get().getSupportFragmentManager().findFragmentByTag(RightsFragment.TAG)
                .getView().findViewById(R.id.vp_content);
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() throws Exception {
        server = new OldApiServer();
        System.setProperty("old.api.url", server.url());
        // 15 programs at position 31 make a first page of 10 and a second page of 5, matching the
        // counts checked below.
        for (int i = 1; i <= 15; i++) server.putProgram(31, "热门：活动" + i, "http://127.0.0.1/hot" + i);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(3).select();
        SiteInformationActivityTest.waitFor(() -> home.findViewById(R.id.vp_content) != null);
        Fragment page = home.getSupportFragmentManager().findFragmentByTag(RightsFragment.TAG).getChildFragmentManager().getFragments().get(0);
        RecyclerView rows = page.getView().findViewById(R.id.rv_result);
        SmartRefreshLayout refresh = page.getView().findViewById(R.id.rfl_result);
        // Only the first 10 items arrive in the first load.
        SiteInformationActivityTest.waitFor(() -> rows.getAdapter().getItemCount() == 10);
        String url = System.getProperty("old.api.url");
        try {
            // Nothing is expected to listen on port 1 of the loopback address, so this load-more
            // fails.
            System.setProperty("old.api.url", "http://127.0.0.1:1/");
            loadMore(refresh);
        } finally {
            // The property is restored in finally so the retry reaches the test server.
            System.setProperty("old.api.url", url);
        }
        // The failed load adds nothing.
        assertEquals(10, rows.getAdapter().getItemCount());
        loadMore(refresh);

        // The retry brings in the 5 items of the second page, which shows that the failed page was
        // requested again rather than skipped.
        assertEquals(15, rows.getAdapter().getItemCount());
    }

    /**
     * Advances the main looper 100 ms per check until the layout is idle, starts a load-more, then
     * waits the same way until it settles, so the caller sees the finished result.
     */
    private static void loadMore(SmartRefreshLayout refresh) throws InterruptedException {
        SiteInformationActivityTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return refresh.getState() == RefreshState.None;
        });
        refresh.autoLoadMore();
        SiteInformationActivityTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return refresh.getState() == RefreshState.None;
        });
    }
}
