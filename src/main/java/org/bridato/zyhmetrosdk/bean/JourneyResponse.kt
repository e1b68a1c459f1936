package org.bridato.zyhmetrosdk.bean

/**
 * 行程列表
 * @property more 是否还有下一页
 * @property anomalyTrips 异常(进行中/待补登/待支付)行程
 * @property finishTrips 已完成行程
 */
data class JourneyResponse(
    val more: Boolean = false,
    val anomalyTrips: List<JourneyList>? = null,
    val finishTrips: List<JourneyList>? = null
)
