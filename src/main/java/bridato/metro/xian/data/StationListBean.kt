/*
 * Describes one metro line and its stations; every field defaults when absent.
 */
package bridato.metro.xian.data

data class StationListBean(
    val lineNo: String = "",
    val lineName: String = "",
    val colour: String = "",
    val stationList: ArrayList<Station>? = null
)
