/*
 * Fetches the metro position lines through ApiClient with the server clock pinned. It builds
 * MetroPositionDetailRingFragment for the first line inside MetroPositionDetailActivity and checks
 * how the fragment pairs stations and marks trains after refreshLine. stationPairs is read before
 * the refresh and kept, so the later assertions see whatever the fragment put into that list. The
 * finally block always returns the shared server to the system clock.
 */
package bridato.metro.xian.mvvm.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;

import bridato.metro.xian.app.MApplication;
import bridato.metro.xian.data.MetroPosition;
import bridato.metro.xian.data.PageRsp;
import bridato.metro.xian.data.ResponseData;
import bridato.metro.xian.data.StationPosition;
import bridato.metro.xian.mvvm.view.activity.MetroPositionDetailActivity;
import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

import java.time.Clock;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.MetroApiServer;

/** Ring layout: an odd station list in pairs (first station beside its copy); a refresh puts the realtime trains on the pairs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class MetroPositionDetailRingFragmentTest {

    @Test
    public void pairsStationsAndMarksTrains() throws Exception {
        MetroApiServer server = MetroApiServer.shared();
        ApiClient.instance.init();
        ZoneId zone = ZoneId.of("Asia/Shanghai");
        // Pinning the clock fixes which trains the server reports, so the positions expected below
        // are the same on every run.
        server.setClock(Clock.fixed(ZonedDateTime.of(2026, 1, 5, 8, 0, 0, 0, zone).toInstant(), zone));
        try {
            ResponseData<PageRsp<MetroPosition>> lines = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (s, c) -> ApiClient.instance.getApiService().getMetroPositions(c));
            MetroPosition line1 = lines.getData().getRecords().get(0);
            MetroPositionDetailActivity host = Robolectric.buildActivity(MetroPositionDetailActivity.class).setup().get();
            MetroPositionDetailRingFragment fragment = MetroPositionDetailRingFragment.companion.create(line1);
            // setMaxLifecycle caps the fragment at STARTED, below RESUMED; the trains are then
            // loaded by calling refreshLine by hand.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment)
                    .setMaxLifecycle(fragment, Lifecycle.State.STARTED).commitNow();
            // The assertions below read this same list object after the refresh, so they rely on
            // refreshLine filling it in place.
            ArrayList<Pair<StationPosition, StationPosition>> rows = fragment.stationPairs;
            fragment.refreshLine();
            // Worked example: five stations give (5 + 1) / 2 = 3 rows, because the odd first
            // station is paired with its own copy.
            SiteInformationActivityTest.waitFor(() -> fragment.stationAdapter.getItemCount() == 3);

            // 5 stations 0101..0105: rows (0101, copy), (0105, 0102), (0104, 0103). At 08:00 an up
            // train stands at 0101, a down train at 0105 and one runs 0103 -> 0102.
            RecyclerView list = fragment.getBinding().positionList;
            // A tall 8000 px layout keeps all three rows on screen, so getChildCount counts every
            // row.
            list.measure(1080, 8000);
            list.layout(0, 0, 1080, 8000);
            assertEquals(3, list.getChildCount());
            // The firsts of the rows run 0101, 0105, 0104 and the seconds run copy, 0102, 0103, so
            // the copy of 0101 sits second in row 0.
            assertEquals("0101", rows.get(0).getSecond().getStationNo());
            assertEquals("0105", rows.get(1).getFirst().getStationNo());
            assertEquals("0103", rows.get(2).getSecond().getStationNo());
            // The up train standing at 0101 marks row 0's first as arrived on its left. The train
            // running from 0103 to 0102 adds one entry to 0103's left list.
            assertTrue(rows.get(0).getFirst().isLeftArrived());
            assertEquals(1, rows.get(2).getSecond().getLeftList().size());
        } finally {
            // The server is shared with other tests, so its clock is always restored, even when an
            // assertion fails.
            server.setClock(Clock.system(zone));
        }
    }
}
