package bridato.metro.xian.mvvm.view.activity.map;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.storage.dao.PoiDao;
import bridato.metro.xian.app.MApplication;
import bridato.metro.xian.data.MyPoiItem;
import bridato.metro.xian.db.AppDatabase;

import com.amap.api.services.core.ServiceSettings;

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

/** Map search: picked places are kept in the poi table, listed as history and cleared from there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class MapSearchActivityTest {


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
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.insert(
                new MyPoiItem("B0FFG1", 34.2190, 108.9640, "大雁塔", "110000", "雁塔区雁塔路", 1L), c));

        MapSearchActivity activity = Robolectric.buildActivity(MapSearchActivity.class).setup().get();
        SiteInformationActivityTest.waitFor(() -> activity.getMRoot().rvMapSearchPoi.getAdapter().getItemCount() > 0);
        assertEquals(1, activity.getMRoot().rvMapSearchPoi.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.getMRoot().groupMapSearchHistory.getVisibility());

        activity.getMRoot().tvMapSearchHistory.performClick();
        assertEquals(0, activity.getMRoot().rvMapSearchPoi.getAdapter().getItemCount());
        SiteInformationActivityTest.waitFor(() -> { try { return saved(dao).isEmpty(); } catch (InterruptedException e) { return true; } });
        assertTrue(saved(dao).isEmpty());
    }
}
