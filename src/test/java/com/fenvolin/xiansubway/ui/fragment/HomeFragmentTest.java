package com.fenvolin.xiansubway.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvolin.common.model.ConfigBlock;
import com.fenvolin.common.route.ModuleRoutesTest;
import com.fenvolin.xiansubway.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import standin.transit.TransitStandIn;

/** The home tab is built from the backend's config blocks: the function grid (seven and "更多"), notices two a page, news. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private TransitStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new TransitStandIn().start();
        System.setProperty("transit.api.url", server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("transit.api.url");
        server.stop();
    }

    @Test
    public void configBlocksFillTheSections() throws Exception {
        List<Map<String, Object>> grid = new ArrayList<>();
        for (int i = 1; i <= 10; i++) grid.add(server.program("功能" + i, "https://transit.example/fun/" + i));
        // homeBlocks maps a block id to its entries; ids 24, 27 and 3 select the grid, notices and
        // news sections.
        server.homeBlocks.put(24, grid);
        List<Map<String, Object>> notices = new ArrayList<>();
        // Notices are given an empty target URL; only their count per page is checked.
        for (int i = 1; i <= 3; i++) notices.add(server.program("通知" + i, ""));
        server.homeBlocks.put(27, notices);
        List<Map<String, Object>> news = new ArrayList<>();
        news.add(server.program("新闻", "https://transit.example/news/1"));
        server.homeBlocks.put(3, news);
        ModuleRoutesTest.startRouter();

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeFragment fragment = new HomeFragment();
        // commitNow attaches the fragment synchronously, so its binding exists as soon as this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView gridView = fragment.mBinding.rvHomeGridView;
        // Only the grid is polled; the other sections are checked straight after, on the
        // expectation that they are filled by the same time.
        SiteInformationActivityTest.waitFor(() -> gridView.getAdapter().getItemCount() > 0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) gridView.getAdapter();
        // Ten entries become 8 items: 功能1 to 功能7 at indexes 0 to 6, plus the appended more entry
        // at index 7.
        assertEquals(8, adapter.getItemCount());
        assertEquals("功能7", ((ConfigBlock) adapter.getItem(6)).getTitle());
        assertEquals("/app/more", ((ConfigBlock) adapter.getItem(7)).getTargetUrl());
        // Three notices at two a page give ceil(3 / 2) = 2 flipper children.
        assertEquals(2, fragment.mBinding.vfNotice.getChildCount());
        RecyclerView newsList = fragment.mBinding.rvNews;
        assertEquals(1, newsList.getAdapter().getItemCount());
        // Idling the main looper lets the news list lay out before its child count is read.
        ShadowLooper.idleMainLooper();
        // The news row is drawn: the laid-out list holds a row showing the news title.
        assertEquals(1, newsList.getChildCount());
        assertEquals("新闻", ((TextView) newsList.getChildAt(0).findViewById(R.id.tv_news_title)).getText().toString());
        // With data present, the empty-state view must be GONE.
        assertEquals(View.GONE, fragment.mBinding.clEmpty.getVisibility());
    }
}
