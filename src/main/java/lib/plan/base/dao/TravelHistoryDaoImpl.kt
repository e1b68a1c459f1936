/*
 * Stores route-search history in travel_history_table through the Room database's SQLite handle,
 * running each call on the IO dispatcher. insert writes the start and end positions, coordinates
 * and types plus the query time with CONFLICT_REPLACE. deleteAll removes every row. getAll reads
 * the rows back into TravelHistory objects, newest first.
 */
package lib.plan.base.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import com.fenvolin.buslineplan.model.TravelHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TravelHistoryDaoImpl(private val db: RoomDatabase) : TravelHistoryDao {

    override suspend fun insert(history: TravelHistory) = withContext(Dispatchers.IO) {
        val values = ContentValues().apply {
            // id is left out of the values, so the table supplies it.
            put("startPosition", history.startPosition)
            put("startLat", history.startLat)
            put("startLng", history.startLng)
            put("startType", history.startType)
            put("endPosition", history.endPosition)
            put("endLat", history.endLat)
            put("endLng", history.endLng)
            put("endType", history.endType)
            put("lastQueryTimes", history.lastQueryTimes)
        }
        db.openHelper.writableDatabase.insert("travel_history_table", SQLiteDatabase.CONFLICT_REPLACE, values)
        // Unit makes it the block's result, so the inferred return type matches the interface
        // instead of insert's row id.
        Unit
    }

    override suspend fun deleteAll() = withContext(Dispatchers.IO) {
        db.openHelper.writableDatabase.delete("travel_history_table", null, null)
        Unit
    }

    override suspend fun getAll(): List<TravelHistory>? = withContext(Dispatchers.IO) {
        // The query takes no arguments, and use closes the cursor after the loop or when a read
        // throws.
        db.query("SELECT * FROM travel_history_table ORDER BY lastQueryTimes DESC", null).use { c ->
            val rows = ArrayList<TravelHistory>()
            while (c.moveToNext()) {
                rows.add(TravelHistory().apply {
                    // Each column is looked up by name, so a missing column throws from
                    // getColumnIndexOrThrow.
                    id = c.getLong(c.getColumnIndexOrThrow("id"))
                    startPosition = c.getString(c.getColumnIndexOrThrow("startPosition"))
                    startLat = c.getDouble(c.getColumnIndexOrThrow("startLat"))
                    startLng = c.getDouble(c.getColumnIndexOrThrow("startLng"))
                    startType = c.getInt(c.getColumnIndexOrThrow("startType"))
                    endPosition = c.getString(c.getColumnIndexOrThrow("endPosition"))
                    endLat = c.getDouble(c.getColumnIndexOrThrow("endLat"))
                    endLng = c.getDouble(c.getColumnIndexOrThrow("endLng"))
                    endType = c.getInt(c.getColumnIndexOrThrow("endType"))
                    lastQueryTimes = c.getLong(c.getColumnIndexOrThrow("lastQueryTimes"))
                })
            }
            // An empty table gives an empty list rather than null, although the interface allows
            // null.
            rows
        }
    }

    companion object {
        /**
         * The empty list reports that no type converters are required.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
