package bridato.metro.xian.data

import java.io.Serializable
import java.util.ArrayList

/**
 * 列车线路位置
 */
data class MetroPosition(
    val lineNo: String? = null,
    val lineName: String? = null,
    val lineColour: String? = null,
    val fromStationName: String? = null,
    val toStationName: String? = null,
    val stationList: ArrayList<StationPosition>? = null
) : Serializable
