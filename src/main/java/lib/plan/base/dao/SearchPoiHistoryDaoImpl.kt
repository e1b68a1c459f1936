/*
 * Implements SearchPoiHistoryDao by hand on the Room database's SQLite handle and moves each call
 * onto the IO dispatcher. insert writes one row with CONFLICT_REPLACE, and deleteAll empties the
 * table. getAll maps every row back into a SearchPoiHistory, ordered by lastQueryTimes descending.
 */
package lib.plan.base.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import com.fenvolin.buslineplan.model.SearchPoiHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchPoiHistoryDaoImpl(private val db: RoomDatabase) : SearchPoiHistoryDao {

    override suspend fun insert(history: SearchPoiHistory) = withContext(Dispatchers.IO) {
        val values = ContentValues().apply {
            // id is left out of the values, so the table supplies it.
            put("addressName", history.addressName)
            put("address", history.address)
            put("lat", history.lat)
            put("lng", history.lng)
            put("lastQueryTimes", history.lastQueryTimes)
        }
        db.openHelper.writableDatabase.insert("search_poi_history_table", SQLiteDatabase.CONFLICT_REPLACE, values)
        // Unit makes it the block's result, so the inferred return type matches the interface
        // instead of insert's row id.
        Unit
    }

    override suspend fun deleteAll() = withContext(Dispatchers.IO) {
        db.openHelper.writableDatabase.delete("search_poi_history_table", null, null)
        Unit
    }

    override suspend fun getAll(): List<SearchPoiHistory>? = withContext(Dispatchers.IO) {
        // use closes the cursor even when a read throws, and a missing column throws from
        // getColumnIndexOrThrow.
        db.query("SELECT * FROM search_poi_history_table ORDER BY lastQueryTimes DESC", null).use { c ->
            val rows = ArrayList<SearchPoiHistory>()
            while (c.moveToNext()) {
                rows.add(SearchPoiHistory().apply {
                    id = c.getLong(c.getColumnIndexOrThrow("id"))
                    addressName = c.getString(c.getColumnIndexOrThrow("addressName"))
                    address = c.getString(c.getColumnIndexOrThrow("address"))
                    lat = c.getDouble(c.getColumnIndexOrThrow("lat"))
                    lng = c.getDouble(c.getColumnIndexOrThrow("lng"))
                    lastQueryTimes = c.getLong(c.getColumnIndexOrThrow("lastQueryTimes"))
                })
            }
            // An empty table gives an empty list, never null.
            rows
        }
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
