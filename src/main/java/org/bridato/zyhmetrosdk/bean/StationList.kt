/*
 * Wraps an optional list of line entries, which defaults to null when absent.
 */
package org.bridato.zyhmetrosdk.bean

data class StationList(
    val stationList: ArrayList<StationListBean>? = null
)
