/*
 * Serializable record of a train's required from and to station numbers.
 */
package bridato.metro.xian.data

import java.io.Serializable

data class MetroRealtime(
    val fromStationNo: String,
    val toStationNo: String,
):Serializable
