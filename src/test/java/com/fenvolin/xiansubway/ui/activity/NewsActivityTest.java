package com.fenvolin.xiansubway.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.common.manager.SchemeManager;
import com.fenvolin.common.route.ModuleRoutesTest;
import com.fenvolin.xiansubway.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import standin.transit.TransitStandIn;

/** /app/news lists the backend's metro news, newest first, one page of ten. */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {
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
    public void newsRouteListsTheFirstPage() throws Exception {
        // Twelve items is more than one page, so waiting for exactly 10 checks the page size; they
        // are published in order, so 地铁资讯12 is the newest.
        for (int i = 1; i <= 12; i++) server.publishNews("地铁资讯" + i, "https://transit.example/news/" + i);
        ModuleRoutesTest.startRouter();
        SchemeManager.startCommonJump("/app/news", false, false, null, "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_news);
        SiteInformationActivityTest.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Measuring and laying out the list by hand makes it create row views; 4000 px of height
        // leaves room for the rows that are read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals("地铁资讯12", ((TextView) list.getChildAt(0).findViewById(R.id.tv_news_title)).getText().toString());
    }
}
