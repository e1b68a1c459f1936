/*
 * Runs the news list screen for display position 3 against a fresh local server in each test. One
 * test taps a listed program and checks both the web screen it opens and the server's read
 * counter. The other lets the first load finish, then points old.api.url at a closed port and
 * refreshes. It checks that the loading flag and the spinner are reset after the failure.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvolin.xiansubway.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import standin.old.OldApiServer;

/** "More news" lists position 3's programs; tapping one counts a read and opens its page. */
@RunWith(RobolectricTestRunner.class)
public class NewsCardActivityTest {
    private OldApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new OldApiServer();
        System.setProperty("old.api.url", server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("old.api.url");
        server.close();
    }

    @Test
    public void tappedNewsOpensItsPage() throws Exception {
        // putProgram returns the new program's id, which is used below to read its read count.
        int id = server.putProgram(3, "地铁14号线开通", "https://news.example/14");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsCardActivity.class);
        // The position is passed as a String extra, not an int.
        intent.putExtra("display_position", String.valueOf(3));

        NewsCardActivity activity = Robolectric.buildActivity(NewsCardActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_subwaynews);
        SiteInformationActivityTest.waitFor(() -> list.getAdapter().getItemCount() >= 1);
        // Measures and lays out the list, so its first row exists as a child view.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertEquals("地铁14号线开通", ((TextView) list.getChildAt(0).findViewById(R.id.tv_news_title)).getText().toString());
        list.getChildAt(0).findViewById(R.id.rl_card_view).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(XianWebActivity.class.getName(), next.getComponent().getClassName());
        // The read is counted asynchronously and may be recorded after the next activity has
        // started, so the test polls for it.
        SiteInformationActivityTest.waitFor(() -> server.readCount(id) == 1);
        assertEquals(1, server.readCount(id));
    }

    @Test
    public void failedRefreshStopsTheSpinner() throws Exception {
        server.putProgram(3, "地铁16号线开通", "https://news.example/16");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsCardActivity.class);
        intent.putExtra("display_position", String.valueOf(3));
        NewsCardActivity activity = Robolectric.buildActivity(NewsCardActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_subwaynews);
        // Also waits for the first load to end, so the refresh below starts from an idle state.
        SiteInformationActivityTest.waitFor(() -> list.getAdapter().getItemCount() >= 1 && !activity.isLoading());

        SwipeRefreshLayout spinner = activity.findViewById(R.id.refresh_layout);
        // Port 1 on localhost normally refuses connections, so the refresh fails quickly.
        System.setProperty("old.api.url", "http://127.0.0.1:1/");
        try {
            // Sets the spinner by hand, as a swipe would, so the check shows that the failure path
            // turns it off.
            spinner.setRefreshing(true);
            activity.onRefresh();
            SiteInformationActivityTest.waitFor(() -> !activity.isLoading());
        } finally {
            // Restores the working URL for tearDown.
            System.setProperty("old.api.url", server.url());
        }

        assertFalse(activity.isLoading());
        assertFalse(spinner.isRefreshing());
    }
}
