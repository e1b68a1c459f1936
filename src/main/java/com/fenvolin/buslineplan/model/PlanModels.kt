/*
 * Plain holders for the route-plan screens: the picker panel's texts, a list of POIs tagged as
 * history or results, and the two history rows. All fields are mutable with empty or zero
 * defaults, so a fresh instance is a valid blank row.
 */
package com.fenvolin.buslineplan.model

import com.amap.api.services.core.PoiItem

/** The panel of the map point picker. */
class MapPickLocationInfo {
    var tips: String? = null
    var title: String? = null
    var detail: String? = null
    var buttonText: String? = null
}

/** POIs to list: the saved search history (isHistory) or the results of a search. */
class PoiListModel(val isHistory: Boolean, val list: List<PoiItem>?)

/** A picked search result (table search_poi_history_table, one row per addressName). */
class SearchPoiHistory {
    /**
     * Stays 0 until a stored row supplies its id.
     */
    var id: Long = 0
    var addressName: String = ""
    var address: String? = null
    var lat: Double = 0.0
    var lng: Double = 0.0
    var lastQueryTimes: Long = 0
}

/** A searched route (table travel_history_table, one row per start and end). */
class TravelHistory {
    var id: Long = 0
    var startPosition: String = ""
    var startLat: Double = 0.0
    var startLng: Double = 0.0
    var startType: Int = 0
    var endPosition: String = ""
    var endLat: Double = 0.0
    var endLng: Double = 0.0
    var endType: Int = 0
    var lastQueryTimes: Long = 0
}
