/*
 * Keeps the route-plan history in a single Room database file that is opened once per process and
 * shared by every caller of getInstance.
 */
package com.fenvolin.buslineplan.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import lib.plan.base.dao.SearchPoiHistoryDao
import lib.plan.base.dao.TravelHistoryDao

/** The route-plan history: picked search results and searched routes (PlanHistoryDatabase_Impl). */
abstract class PlanHistoryDatabase : RoomDatabase() {
    abstract fun searchPoiHistoryDao(): SearchPoiHistoryDao

    abstract fun travelHistoryDao(): TravelHistoryDao

    companion object {
        @Volatile
        private var instance: PlanHistoryDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): PlanHistoryDatabase =
            instance ?: synchronized(this) {
                // The second check under the lock means two threads racing past the first check
                // build only one instance. Using applicationContext keeps the database from
                // holding on to an activity.
                instance ?: Room.databaseBuilder(context.applicationContext, PlanHistoryDatabase::class.java, "plan_history.db")
                    .build().also { instance = it }
            }
    }
}
