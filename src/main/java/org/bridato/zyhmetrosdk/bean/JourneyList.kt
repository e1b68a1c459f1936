package org.bridato.zyhmetrosdk.bean

import java.io.Serializable

/**
 * 行程
 * @property titleType 标题项类型 0 异常行程 1 已完成行程, 行程项为 -1
 * @property orderNo 订单号
 * @property tradeTime 交易时间 s
 * @property inStationName 进站站点
 * @property inStationTime 进站时间 s
 * @property outStationName 出站站点
 * @property outStationTime 出站时间 s
 * @property payStatus 支付状态 0 待补登 1 待支付 2 支付中 3 已支付 4 支付失败 99 行程中
 * @property tripStatus 行程状态 0 正常
 * @property amountStatus 金额状态 0 正常 1 超时
 * @property payAmount 实付金额 分
 * @property payMethod 支付方式
 */
data class JourneyList(
    val titleType: Int = -1,
    val orderNo: String = "",
    val tradeTime: Long = 0L,
    val inStationName: String? = null,
    val inStationTime: Long = 0L,
    val outStationName: String? = null,
    val outStationTime: Long = 0L,
    val payStatus: Int = 0,
    val tripStatus: Int = 0,
    val amountStatus: Int = 0,
    val payAmount: Int = 0,
    val payMethod: String = ""
) : Serializable
