/*
 * Runs the home shell against an OldApiServer that holds nine tiles at position 24 and one news
 * item at position 3, then checks the home tab's grid and news list. The shared tap helper makes a
 * list lay out its rows and clicks one row, returning whatever activity that click started. The
 * test follows the grid's last cell into MoreFuncActivity and taps the overflow tiles there.
 */
package com.fenvolin.xiansubway.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.activity.MoreFuncActivity;
import com.fenvolin.xiansubway.activity.XianWebActivity;
import com.fenvolin.xiansubway.model.ProgramDto;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import standin.old.OldApiServer;

/** The home tab shows the back office's tiles and news; "more" lists the rest, and a tile opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class HomeNewFragmentTest {
    /**
     * Created fresh for each test in setUp and closed in tearDown, so no test sees another test's
     * programs.
     */
    private OldApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new OldApiServer();
        // The app reads the server address from this system property, so it must be set before any
        // activity is built.
        System.setProperty("old.api.url", server.url());
        // Eight ordinary tiles plus the store tile makes nine at position 24, one more than the
        // grid shows, so the last cell becomes the "more" cell.
        for (int i = 1; i <= 8; i++) server.putProgram(24, "功能" + i, "https://fun.example/" + i);
        server.putProgram(24, "商城", "XABANKS://store.example/");
        server.putProgram(3, "地铁新闻", "https://news.example/1");
    }

    @After
    public void tearDown() {
        System.clearProperty("old.api.url");
        server.close();
    }

    /**
     * Returns the Intent started by clicking row position, or null when the click starts nothing.
     * It waits until the adapter holds more than position rows. It measures and lays out the list
     * because view holders exist only for laid-out rows. It clears earlier starts so that only
     * this click's Intent can be returned.
     */
    private static Intent tap(Activity activity, int id, int position) throws Exception {
        RecyclerView grid = activity.findViewById(id);
        SiteInformationActivityTest.waitFor(() -> grid.getAdapter().getItemCount() > position);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        shadowOf(activity).clearNextStartedActivities();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tilesAndNewsLoadAndMoreOpensTheRest() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(0).select();
        RecyclerView news = home.findViewById(R.id.rv_metro_news);
        SiteInformationActivityTest.waitFor(() -> news.getAdapter().getItemCount() == 1);
        RecyclerView grid = home.findViewById(R.id.v_home_gridView);
        // The grid shows 8 cells even though 9 programs were stored, because cell 7 is taken by
        // the "more" entry.
        assertEquals(8, grid.getAdapter().getItemCount());

        Intent more = tap(home, R.id.v_home_gridView, 7);
        // The click may have rebound or moved the rows, so the grid is laid out again before cell
        // 7 is read.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        assertEquals("更多", ((TextView) grid.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.tv_fun_btn)).getText().toString());
        assertEquals(MoreFuncActivity.class.getName(), more.getComponent().getClassName());

        // The Intent that was captured is replayed to build the activity, so MoreFuncActivity
        // receives the extras the grid passed to it.
        MoreFuncActivity moreFunc = Robolectric.buildActivity(MoreFuncActivity.class, more).setup().get();
        assertNull(tap(moreFunc, R.id.rv_more_func, 1)); // the store tile has no listener here: nothing opens
        // The overflow list holds the tiles the grid left out, so row 0 is the eighth ordinary
        // tile and row 1 is the store tile.
        Intent web = tap(moreFunc, R.id.rv_more_func, 0);
        assertEquals(XianWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://fun.example/8", ((ProgramDto) web.getSerializableExtra(XianWebActivity.EXTRA_PROGRAM_INFO)).targetUrl);
    }
}
