/*
 * Checks live train positions. MetroApiServer's clock is pinned to 08:00 on a Shanghai date so the
 * reported positions are fixed. The lines come from a direct blocking API call and are passed to
 * MetroPositionDetailActivity together with a starting tab. The test then finds the fragment for
 * line "02" and reads its adapter's station list to see which stations hold arrived trains and
 * where running trains are listed. A second test builds the activity with no extras and checks
 * that the toolbar refresh adds no tabs.
 */
package bridato.metro.xian.mvvm.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.map.search.adapter.base.MultiTypeAdapter;
import app.network.ApiClient;

import bridato.metro.xian.app.MApplication;
import bridato.metro.xian.data.MetroPosition;
import bridato.metro.xian.data.PageRsp;
import bridato.metro.xian.data.ResponseData;
import bridato.metro.xian.data.StationPosition;
import bridato.metro.xian.mvvm.view.fragment.MetroPositionDetailFragment;

import java.time.Clock;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.MetroApiServer;

/** Live train positions: one tab per line; the chosen line's stations mark the trains the server reports. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class MetroPositionDetailActivityTest {

    @Test
    public void lineMarksItsTrains() throws Exception {
        MetroApiServer server = MetroApiServer.shared();
        ApiClient.instance.init();
        ZoneId zone = ZoneId.of("Asia/Shanghai");
        // A fixed clock makes the server's train placement repeatable. The finally block restores
        // the system clock because the server object is shared across tests.
        server.setClock(Clock.fixed(ZonedDateTime.of(2026, 1, 5, 8, 0, 0, 0, zone).toInstant(), zone));
        try {
            // runBlocking calls the suspend API method from Java by handing it the continuation c
            // directly, which returns the same records the activity lists.
            ResponseData<PageRsp<MetroPosition>> lines = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (s, c) -> ApiClient.instance.getApiService().getMetroPositions(c));
            // "position" 1 selects the second of the three tabs, as the pager assertion below
            // checks. The records become the "data" extra.
            Intent intent = new Intent().putExtra("data", lines.getData().getRecords()).putExtra("position", 1);
            ActivityController<MetroPositionDetailActivity> controller =
                    Robolectric.buildActivity(MetroPositionDetailActivity.class, intent).setup();
            MetroPositionDetailActivity activity = controller.get();
            assertEquals(3, activity.getMRoot().tabLayout.getTabCount());
            assertEquals(1, activity.getMRoot().viewPager.getCurrentItem());
            MetroPositionDetailFragment line2 = null;
            // Fragments are picked by their line number, not by their index. Every fragment is
            // cast, so the manager is expected to hold only MetroPositionDetailFragment instances.
            for (Object f : activity.getSupportFragmentManager().getFragments()) {
                if ("02".equals(((MetroPositionDetailFragment) f).getLineNo())) line2 = (MetroPositionDetailFragment) f;
            }
            MultiTypeAdapter<StationPosition> adapter = (MultiTypeAdapter<StationPosition>) line2.getBinding().positionList.getAdapter();
            ArrayList<StationPosition> stations = adapter.data;
            // The sixth and last station showing a right-side arrival is the signal that the
            // positions have loaded into the adapter.
            SiteInformationActivityTest.waitFor(() -> stations.get(5).isRightArrived());

            // 08:00: up trains stand at 北客站 and run 北大街→钟楼, 小寨→韦曲南; down trains stand at
            // 韦曲南 and run 钟楼→北大街, 行政中心→北客站.
            assertEquals(6, adapter.getItemCount());
            // Arrivals are flags on a station, while running trains are counted in a station's
            // left or right list. Station 1 has neither, which shows that stations without trains
            // stay empty.
            assertTrue(stations.get(0).isLeftArrived());
            assertEquals(1, stations.get(0).getRightList().size());
            assertEquals(1, stations.get(2).getLeftList().size());
            assertEquals(1, stations.get(2).getRightList().size());
            assertEquals(1, stations.get(4).getLeftList().size());
            assertFalse(stations.get(1).isLeftArrived() || stations.get(1).isRightArrived());
            assertEquals(0, stations.get(1).getLeftList().size() + stations.get(1).getRightList().size());
            controller.pause();
        } finally {
            server.setClock(Clock.system(zone));
        }
    }

    @Test
    public void refreshWithoutLinesDoesNothing() {
        // An Intent without extras carries no line records, so the refresh has nothing to build
        // tabs from.
        MetroPositionDetailActivity activity = Robolectric.buildActivity(MetroPositionDetailActivity.class, new Intent()).setup().get();
        activity.getToolbarBinding().rightBtnTitle.performClick();
        assertEquals(0, activity.getMRoot().tabLayout.getTabCount());
    }
}
