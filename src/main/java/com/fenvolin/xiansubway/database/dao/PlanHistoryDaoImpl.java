/*
 * Implements the POI history DAO with raw SQL against the Room database it is given. Writes use
 * the writable SQLite handle and then ask Room's invalidation tracker to refresh, so observers of
 * the table see the change. Reads map each cursor row back to a PoiHistory by column name. Every
 * method refuses the main thread, so callers must run it on a worker thread.
 */
package com.fenvolin.xiansubway.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.fenvolin.xiansubway.database.entity.PoiHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * Hand-written implementation of {@link PlanHistoryDao} beside the hand-written database class.
 */
public class PlanHistoryDaoImpl implements PlanHistoryDao {
    private final RoomDatabase db;

    public PlanHistoryDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public void insertPoiHistory(PoiHistory poiHistory) {
        // This throws IllegalStateException on the main thread unless the database was built to
        // allow main-thread queries.
        db.assertNotMainThread();
        SupportSQLiteDatabase sqlite = db.getOpenHelper().getWritableDatabase();
        // A repeat place name deletes the old row and inserts a new one with a new id. id is left
        // out of the column list so SQLite assigns it.
        sqlite.execSQL("INSERT OR REPLACE INTO `search_poi_history_table` "
                        + "(`addressName`,`address`,`lat`,`lng`,`lastQueryTimes`,`cityName`,`cityCode`) "
                        + "VALUES (?,?,?,?,?,?,?)",
                new Object[]{poiHistory.title, poiHistory.snippet, poiHistory.latitude,
                        poiHistory.longitude, poiHistory.time, poiHistory.cityName, poiHistory.cityCode});
        db.getInvalidationTracker().refreshVersionsAsync();
    }

    @Override
    public List<PoiHistory> getPoiHistory() {
        db.assertNotMainThread();
        List<PoiHistory> result = new ArrayList<>();
        // try-with-resources closes the cursor even when a column lookup throws.
        try (Cursor c = db.query("SELECT * FROM search_poi_history_table ORDER BY lastQueryTimes DESC", null)) {
            while (c.moveToNext()) {
                PoiHistory item = new PoiHistory();
                // getColumnIndexOrThrow throws IllegalArgumentException if the column is absent,
                // instead of reading at index -1.
                item.id = c.getLong(c.getColumnIndexOrThrow("id"));
                item.title = c.getString(c.getColumnIndexOrThrow("addressName"));
                item.snippet = c.getString(c.getColumnIndexOrThrow("address"));
                item.latitude = c.getDouble(c.getColumnIndexOrThrow("lat"));
                item.longitude = c.getDouble(c.getColumnIndexOrThrow("lng"));
                item.time = c.getLong(c.getColumnIndexOrThrow("lastQueryTimes"));
                item.cityName = c.getString(c.getColumnIndexOrThrow("cityName"));
                item.cityCode = c.getString(c.getColumnIndexOrThrow("cityCode"));
                result.add(item);
            }
        }
        // An empty table gives an empty list, never null.
        return result;
    }

    @Override
    public void clearPoiHistory() {
        db.assertNotMainThread();
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM search_poi_history_table");
        db.getInvalidationTracker().refreshVersionsAsync();
    }
}
