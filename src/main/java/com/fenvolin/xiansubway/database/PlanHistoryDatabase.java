/*
 * Room database holding the search and transfer history tables. It is built once per process
 * through getInstance and used through planHistoryDao.
 */
package com.fenvolin.xiansubway.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import android.content.Context;

import com.fenvolin.xiansubway.database.dao.PlanHistoryDao;
import com.fenvolin.xiansubway.database.entity.PoiHistory;
import com.fenvolin.xiansubway.database.entity.TransferHistoryEntity;

@Database(entities = {PoiHistory.class, TransferHistoryEntity.class}, version = 1, exportSchema = false)
public abstract class PlanHistoryDatabase extends RoomDatabase {

    private static volatile PlanHistoryDatabase instance;

    public static PlanHistoryDatabase getInstance(Context mContext) {
        // The volatile field makes the built instance visible to other threads, and the second
        // null check inside the lock stops two threads from each building one. The application
        // context keeps no Activity alive.
        if (instance == null) {
            synchronized (PlanHistoryDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(mContext.getApplicationContext(),
                            PlanHistoryDatabase.class, "PlanHistoryDatabase.db").build();
                }
            }
        }
        return instance;
    }

    public abstract PlanHistoryDao planHistoryDao();
}
