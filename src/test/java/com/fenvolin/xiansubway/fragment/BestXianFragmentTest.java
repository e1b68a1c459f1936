/*
 * Runs BestXiAnActivity against a local OldApiServer filled with articles under id 18 and checks
 * the list and its paging. The first test taps the first row and expects XianWebActivity with the
 * article as a ProgramDto extra. The second loads a full first page of 10, makes one load-more
 * fail by pointing old.api.url elsewhere, restores the property, and expects the retry to bring
 * the total to 15. setUp and tearDown start and close the server and set and clear the property.
 */
package com.fenvolin.xiansubway.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.activity.BestXiAnActivity;
import com.fenvolin.xiansubway.activity.XianWebActivity;
import com.fenvolin.xiansubway.model.ProgramDto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import standin.old.OldApiServer;

/** "Best of Xi'an" lists the back office's articles; a tap opens the article. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class BestXianFragmentTest {
    private OldApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new OldApiServer();
        System.setProperty("old.api.url", server.url());
        // One article under program id 18; the second test adds fourteen more under the same id.
        server.putProgram(18, "城墙夜跑", "https://best.example/1");
    }

    @After
    public void tearDown() {
        System.clearProperty("old.api.url");
        server.close();
    }

    @Test
    public void articlesListAndOpen() throws Exception {
        BestXiAnActivity activity = Robolectric.buildActivity(BestXiAnActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_subwaynews);
        // The articles arrive asynchronously, so the test polls until at least one row is in the
        // adapter.
        SiteInformationActivityTest.waitFor(() -> list.getAdapter().getItemCount() >= 1);
        // Measuring and laying out the list by hand creates row views; without it
        // findViewHolderForAdapterPosition could return null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // Drops anything started during setup, so the next intent read is the one from the row's
        // click.
        shadowOf(activity).clearNextStartedActivities();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_card_view).performClick();

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(XianWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("城墙夜跑", ((ProgramDto) page.getSerializableExtra(XianWebActivity.EXTRA_PROGRAM_INFO)).title);
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() throws Exception {
        // Together with the one from setUp this makes 15 articles: a first page of 10, then 5
        // more.
        for (int i = 2; i <= 15; i++) server.putProgram(18, "古城故事" + i, "https://best.example/" + i);
        BestXiAnActivity activity = Robolectric.buildActivity(BestXiAnActivity.class).setup().get();
        BestXianFragment fragment = (BestXianFragment) activity.getSupportFragmentManager().findFragmentByTag("best_xian");
        RecyclerView list = activity.findViewById(R.id.rv_subwaynews);
        // Waiting for loading to stop as well means the first page is fully settled before
        // load-more is called by hand.
        SiteInformationActivityTest.waitFor(() -> list.getAdapter().getItemCount() >= 10 && !fragment.isLoading());
        assertEquals(10, list.getAdapter().getItemCount());
        // Saved so the finally block can put the server's address back even if the failing load
        // throws.
        String url = System.getProperty("old.api.url");
        try {
            // A request to this address fails, so the page the fragment asks for never arrives.
            System.setProperty("old.api.url", "http://127.0.0.1:1/");
            fragment.onLoadMore();
            SiteInformationActivityTest.waitFor(() -> !fragment.isLoading());
        } finally {
            System.setProperty("old.api.url", url);
        }
        // Had the failed try moved the page on, this call would ask for a page past the data and
        // the list would stay at 10; reaching 15 shows it asks for the second page again.
        fragment.onLoadMore();
        SiteInformationActivityTest.waitFor(() -> list.getAdapter().getItemCount() >= 15 && !fragment.isLoading());

        assertEquals(15, list.getAdapter().getItemCount());
    }
}
