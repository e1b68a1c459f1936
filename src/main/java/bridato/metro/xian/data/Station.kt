/*
 * Station record whose string fields default to empty and whose transfer list defaults to null.
 */
package bridato.metro.xian.data

import java.io.Serializable
import java.util.ArrayList

/**
 * As a Serializable type, serializing it fails unless each TransferLine in the list is also
 * serializable.
 */
data class Station(
    val lineName: String = "",
    val lineNo: String = "",
    val lineColour: String = "",
    val stationName: String = "",
    val stationNo: String = "",
    val transferLines: ArrayList<TransferLine>? = null
) : Serializable
