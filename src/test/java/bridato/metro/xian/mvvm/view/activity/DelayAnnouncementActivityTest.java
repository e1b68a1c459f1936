/*
 * Opens DelayAnnouncementActivity against the shared MetroApiServer and waits for its items to
 * fill. It then clicks the second row and builds DelayAnnouncementDetailsActivity from the intent
 * that click started. The details screen's content and issuer texts are compared with the server's
 * data.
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

/** Delay announcements: the list loads, an announcement opens its details. */
@RunWith(RobolectricTestRunner.class)
public class DelayAnnouncementActivityTest {

    @Test
    public void announcementOpensItsDetails() throws Exception {
        MetroApiServer.shared();
        // The client is set up before the activity starts, because setup triggers the first load.
        ApiClient.instance.init();
        DelayAnnouncementActivity list = Robolectric.buildActivity(DelayAnnouncementActivity.class).setup().get();
        waitFor(() -> list.items.size() > 0);
        assertEquals(2, list.items.size());

        // Position 1 is the second of the two announcements.
        SiteInformationActivityTest.clickRow(list.getMRoot().recyclerView, 1);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(DelayAnnouncementDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The captured intent is replayed into a fresh details activity, so its extras alone must
        // carry what that screen shows.
        DelayAnnouncementDetailsActivity details = Robolectric.buildActivity(DelayAnnouncementDetailsActivity.class, next).setup().get();
        // The leading four spaces are part of the expected text, which is compared as shown and
        // not trimmed.
        assertEquals("    钟楼站C口因施工临时关闭。", details.getMRoot().contentText.getText().toString());
        assertEquals("西安地铁", details.getMRoot().issuerText.getText().toString());
    }
}
