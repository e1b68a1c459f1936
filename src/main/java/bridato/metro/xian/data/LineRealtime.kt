package bridato.metro.xian.data

import java.util.ArrayList

/**
 * 实时班次
 */
data class LineRealtime(
    val downstreamTrains: ArrayList<MetroRealtime>? = null,
    val upstreamTrains: ArrayList<MetroRealtime>? = null
)
