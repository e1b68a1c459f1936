/*
 * Room DAO for the POI table: it reads the ten newest rows by time and clears the table.
 */
package app.storage.dao;

import androidx.room.Dao;
import androidx.room.Query;

import bridato.metro.xian.data.MyPoiItem;

import java.util.List;

@Dao
public interface PoiDao extends BaseDao<MyPoiItem> {
  @Query("SELECT * FROM POI ORDER BY time DESC LIMIT 10")
  List<MyPoiItem> getRecentPois();

  @Query("DELETE FROM POI")
  int deleteAll();

}
