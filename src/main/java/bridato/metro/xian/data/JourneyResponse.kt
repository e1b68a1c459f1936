package bridato.metro.xian.data

import java.util.ArrayList

/**
 * 获取行程返回
 */
data class JourneyResponse(
    val more: Boolean = false,
    val abnormalTrip: ArrayList<JourneyList>? = null,
    val debitTrip: ArrayList<JourneyList>? = null,
    val finishTrip: ArrayList<JourneyList>? = null
)
