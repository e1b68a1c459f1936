/*
 * Defines suspending storage for route searches: add or renew, clear all, and read back newest
 * first.
 */
package lib.plan.base.dao

import com.fenvolin.buslineplan.model.TravelHistory

interface TravelHistoryDao {
    /** Adds the route, or renews the row of the same start and end. */
    suspend fun insert(history: TravelHistory)

    suspend fun deleteAll()

    /** Latest search first. */
    suspend fun getAll(): List<TravelHistory>?
}
