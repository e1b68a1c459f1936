/*
 * Describes a station's position and distance on a coloured line, with arrival flags and realtime
 * train lists for its left and right sides.
 */
package bridato.metro.xian.data

import java.io.Serializable

/**
 * The arrival flags and lists are vars, so they can be updated after construction.
 */
data class StationPosition(
    val lineColour: String = "",
    val stationNo: String = "",
    val stationName: String = "",
    val stationDistance: Int = 0,
    var isLeftArrived: Boolean = false,
    var isRightArrived: Boolean = false,
    var leftList: ArrayList<MetroRealtime>? = null,
    var rightList: ArrayList<MetroRealtime>? = null
) : Serializable
