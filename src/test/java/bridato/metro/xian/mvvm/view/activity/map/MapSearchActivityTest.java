/*
 * Covers two flows of the map search screen. In the history flow, a row inserted through PoiDao
 * shows in the search list, and the history clear action empties both the list and the poi table.
 * In the route flow, AmapSearchStandIn's url is set through its PROPERTY and install is called.
 * The start name then comes from a reverse geocode and the typed end name is searched. Picking
 * that result yields one route, and clicking the route opens MapRouteActivity with the paths. Both
 * tests set the AMap privacy flags before building the activity, and both share the poi table.
 */
package bridato.metro.xian.mvvm.view.activity.map;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.storage.dao.PoiDao;
import bridato.metro.xian.app.MApplication;
import bridato.metro.xian.data.MyPoiItem;
import bridato.metro.xian.db.AppDatabase;

import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.route.BusPath;
import com.fenvolin.xiansubway.R;

import java.util.ArrayList;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.amap.AmapSearchStandIn;

/** Map search: picked places are kept in the poi table, listed as history and cleared from there; a searched place gives metro routes (AMap search stand-in). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class MapSearchActivityTest {


    /**
     * Runs getRecentPois on a separate thread and joins it, keeping the query off the test's main
     * looper thread. join also makes the value stored in the AtomicReference visible to the
     * caller.
     */
    private static List<MyPoiItem> saved(PoiDao dao) throws InterruptedException {
        AtomicReference<List<MyPoiItem>> rows = new AtomicReference<>();
        Thread reader = new Thread(() -> rows.set(dao.getRecentPois()));
        reader.start();
        reader.join();
        return rows.get();
    }

    @Test
    public void historyIsListedAndCleared() throws Exception {
        // The start screen gives the map search its privacy consent once the user has agreed.
        ServiceSettings.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
        ServiceSettings.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
        PoiDao dao = AppDatabase.getInstance().poiDao();
        // insert is a suspend function, so runBlocking drives it with the continuation c. The row
        // is therefore stored before the activity starts reading history.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.insert(
                new MyPoiItem("B0FFG1", 34.2190, 108.9640, "大雁塔", "110000", "雁塔区雁塔路", 1L), c));

        MapSearchActivity activity = Robolectric.buildActivity(MapSearchActivity.class).setup().get();
        // History loads asynchronously. Exactly one row is expected, since the other test empties
        // the table when it finishes.
        SiteInformationActivityTest.waitFor(() -> activity.getMRoot().rvMapSearchPoi.getAdapter().getItemCount() > 0);
        assertEquals(1, activity.getMRoot().rvMapSearchPoi.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.getMRoot().groupMapSearchHistory.getVisibility());

        activity.getMRoot().tvMapSearchHistory.performClick();
        // The list empties as soon as the click happens, but the table delete finishes later,
        // hence the poll through saved(dao).
        assertEquals(0, activity.getMRoot().rvMapSearchPoi.getAdapter().getItemCount());
        // An interrupted read counts as finished, which leaves the decision to the assertion that
        // follows.
        SiteInformationActivityTest.waitFor(() -> { try { return saved(dao).isEmpty(); } catch (InterruptedException e) { return true; } });
        assertTrue(saved(dao).isEmpty());
    }

    /**
     * Returns null while the adapter is empty. Otherwise it measures and lays out the list so that
     * position 0 has a view holder, because a RecyclerView that has never been laid out has none.
     */
    private static String firstTitle(RecyclerView list) {
        if (list.getAdapter().getItemCount() == 0) return null;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_search_poi_title)).getText().toString();
    }

    @Test
    public void searchedPlaceGivesMetroRoute() throws Exception {
        // The order matters: start the server, put its url in the property, then call install.
        // finally clears the property and calls install again, so install takes whatever value the
        // property holds at the time.
        AmapSearchStandIn search = AmapSearchStandIn.start(0);
        System.setProperty(AmapSearchStandIn.PROPERTY, search.url());
        AmapSearchStandIn.install();
        try {
            ServiceSettings.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
            ServiceSettings.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
            // As the travel map opens it: the location fix is the start.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapSearchActivity.class)
                    .putExtra("latitude", 34.2600).putExtra("longitude", 108.9430).putExtra("cityCode", "029");
            // These extras are the ones the travel map passes on: the location fix and the city
            // code.
            MapSearchActivity activity = Robolectric.buildActivity(MapSearchActivity.class, intent).setup().get();
            RecyclerView pois = activity.getMRoot().rvMapSearchPoi;
            // The reverse geocode names the start, and that name is searched.
            SiteInformationActivityTest.waitFor(() -> "钟楼(地铁站)".equals(firstTitle(pois)));
            // The start field shows the same geocoded name that the search list puts first.
            assertEquals("钟楼(地铁站)", activity.getMRoot().etMapSearchStart.getText().toString());

            // The end field takes focus before the text is set, so the typed name is searched as
            // the end point.
            activity.getMRoot().etMapSearchEnd.requestFocus();
            activity.getMRoot().etMapSearchEnd.setText("大雁塔");
            SiteInformationActivityTest.waitFor(() -> "大雁塔(地铁站)".equals(firstTitle(pois)));
            pois.findViewHolderForAdapterPosition(0).itemView.performClick();
            RecyclerView routes = activity.getMRoot().rvMapSearchRoute;
            // Exactly one route is expected for this pair. The list is laid out below so that its
            // first holder exists and can be clicked.
            SiteInformationActivityTest.waitFor(() -> routes.getAdapter().getItemCount() == 1);
            assertEquals(1, routes.getAdapter().getItemCount());
            routes.measure(0, 0);
            routes.layout(0, 0, 1080, 1920);
            routes.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MapRouteActivity.class.getName(), next.getComponent().getClassName());
            // The paths reach the next screen as a parcelled list. The first path holds two rides
            // whose line names come from the search response.
            ArrayList<BusPath> paths = next.getParcelableArrayListExtra("list");
            assertEquals("地铁2号线(北客站--韦曲南)", paths.get(0).getSteps().get(0).getBusLines().get(0).getBusLineName());
            assertEquals("地铁3号线(鱼化寨--保税区)", paths.get(0).getSteps().get(1).getBusLines().get(0).getBusLineName());
        } finally {
            // The picked place went into the poi table: leave it empty for the other test.
            Thread clear = new Thread(() -> AppDatabase.getInstance().poiDao().deleteAll());
            clear.start();
            clear.join();
            // The property is cleared and install is run again so the tests that follow get the
            // default search setup. The server stops last.
            System.clearProperty(AmapSearchStandIn.PROPERTY);
            AmapSearchStandIn.install();
            search.stop();
        }
    }
}
