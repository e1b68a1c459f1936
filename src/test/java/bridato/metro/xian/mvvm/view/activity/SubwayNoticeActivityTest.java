/*
 * Drives the subway notice screens under Robolectric, from list to details. The list activity
 * loads its notices from MetroApiServer through ApiClient, and the test polls until they arrive.
 * It then taps the second row and builds the details activity from the recorded intent to check
 * its title and body. The server and the client are set up before the list activity is built,
 * because the list requests its data once created.
 */
package bridato.metro.xian.mvvm.view.activity;

import static bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.network.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.MetroApiServer;

/** Subway notices: the list loads (pinned first), a notice opens its details with its text. */
@RunWith(RobolectricTestRunner.class)
public class SubwayNoticeActivityTest {

    @Test
    public void noticeOpensItsDetails() throws Exception {
        // The returned server is not used; the call comes first so the shared server is in place
        // before ApiClient.init and before the list asks for data.
        MetroApiServer.shared();
        ApiClient.instance.init();
        SubwayNoticeActivity list = Robolectric.buildActivity(SubwayNoticeActivity.class).setup().get();
        // Loading is asynchronous, so the item count is polled. Three notices are expected, and
        // index 0 is the one listed first.
        waitFor(() -> list.items.size() > 0);
        assertEquals(3, list.items.size());
        assertEquals("地铁新线开通运营", list.items.get(0).getTitle());

        // Index 1 is the second notice, not the first. Its title and body must show on the details
        // screen, which proves the tap passes that row's own data.
        SiteInformationActivityTest.clickRow(list.getMRoot().recyclerView, 1);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SubwayNoticeDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is only recorded, not run, so the details activity is built from it
        // by hand.
        SubwayNoticeDetailsActivity details = Robolectric.buildActivity(SubwayNoticeDetailsActivity.class, next).setup().get();
        assertEquals("文明乘车倡议", details.getToolbarBinding().topTitle.getText().toString());
        assertEquals("请有序排队，先下后上。", details.getMRoot().tvContent.getText().toString());
    }
}
