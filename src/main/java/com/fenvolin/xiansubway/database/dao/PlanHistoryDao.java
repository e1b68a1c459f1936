/*
 * Room DAO for the POI history table. An insert replaces a row that clashes on the unique
 * addressName index, so picking the same place name again updates its time instead of adding a
 * row. Reads return the whole table, newest first.
 */
package com.fenvolin.xiansubway.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.fenvolin.xiansubway.database.entity.PoiHistory;

import java.util.List;

/**
 * History of the places picked in the POI search, newest first.
 */
@Dao
public interface PlanHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPoiHistory(PoiHistory poiHistory);

    @Query("SELECT * FROM search_poi_history_table ORDER BY lastQueryTimes DESC")
    List<PoiHistory> getPoiHistory();

    @Query("DELETE FROM search_poi_history_table")
    void clearPoiHistory();
}
