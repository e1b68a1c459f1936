/*
 * The float is truncated toward zero before formatting, so 850.9 metres is formatted as 850.
 */
package app.common.util.format

import app.util2.BusRouteUtils

object DistanceFormatUtils {
    /** Metres as "850米" or "1.2公里". */
    @JvmStatic
    fun formatDistance(metres: Float): String = BusRouteUtils.formatDistance(metres.toInt())
}
