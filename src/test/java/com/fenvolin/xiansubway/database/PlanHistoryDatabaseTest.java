/*
 * Inserts three picked places into an in-memory PlanHistoryDatabase, two of them with the same
 * title. The DAO must return two rows with the newest title first and its city code kept, and none
 * after clearing.
 */
package com.fenvolin.xiansubway.database;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;

import com.fenvolin.xiansubway.database.dao.PlanHistoryDao;
import com.fenvolin.xiansubway.database.entity.PoiHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Picked places are kept once per name, newest first, and can be cleared. */
@RunWith(RobolectricTestRunner.class)
public class PlanHistoryDatabaseTest {

    /**
     * Builds places that differ only in title and time, so what the list returns is decided by
     * those two fields alone.
     */
    private static PoiHistory poi(String title, long time) {
        PoiHistory p = new PoiHistory();
        p.setTitle(title);
        p.setSnippet(title + "路");
        p.setLatitude(34.2);
        p.setLongitude(108.9);
        p.setTime(time);
        p.setCityCode("610100");
        return p;
    }

    @Test
    public void keepsPlacesNewestFirstOncePerName() {
        PlanHistoryDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
                PlanHistoryDatabase.class).allowMainThreadQueries().build();
        PlanHistoryDao dao = db.planHistoryDao();
        dao.insertPoiHistory(poi("钟楼", 1));
        dao.insertPoiHistory(poi("大雁塔", 2));
        // Same title as the first insert but with time 3; the list must hold it once and put it
        // ahead of 大雁塔 at time 2.
        dao.insertPoiHistory(poi("钟楼", 3));
        List<PoiHistory> list = dao.getPoiHistory();
        assertEquals(2, list.size());
        assertEquals("钟楼", list.get(0).title);
        assertEquals("610100", list.get(0).getCityCode());
        dao.clearPoiHistory();
        assertEquals(0, dao.getPoiHistory().size());
        db.close();
    }
}
