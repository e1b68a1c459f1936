/*
 * Defines suspending storage for place-search picks: add or renew, clear all, and read back newest
 * first.
 */
package lib.plan.base.dao

import com.fenvolin.buslineplan.model.SearchPoiHistory

interface SearchPoiHistoryDao {
    /** Adds the pick, or renews the row of the same addressName. */
    suspend fun insert(history: SearchPoiHistory)

    suspend fun deleteAll()

    /** Latest pick first. */
    suspend fun getAll(): List<SearchPoiHistory>?
}
