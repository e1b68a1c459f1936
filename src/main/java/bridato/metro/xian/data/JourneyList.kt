package bridato.metro.xian.data

import java.io.Serializable

/**
 * Journey record whose amounts are all integers in fen, so 350 means 3.50 yuan. The status
 * defaults of -1 match none of the status checks, so a record missing a status is never reported
 * as riding, unpaid or timed out. hasRefund is true for any refundStatus other than 0, including
 * unlisted codes. The card-type checks compare exact strings, so the empty default matches no
 * ticket kind.
 */
data class JourneyList(
    val cardSubTypeName: String = "",
    val cardSubType: String = "",
    val tripStatus: Int = -1, // 1：单进 2：单出 3：有出有入
    val cardNo: String = "", // 卡号
    val cardMainType: String = "", //卡主类型
    val orderNo: String? = "", // 订单号
    val tradeTime: String = "", //交易时间
    val payMethod: String? = "", //支付方式
    val payStatus: Int = -1, // 0：乘车中 1：待支付 2：支付中 3：已完成补缴 4：补缴失败 5：补缴中
    val amountStatus: Int = -1, // 0：不是超时票 1：超时订单
    val refundStatus: Int = 0, // 0：未申请退款 1：退款中 2：退款成功 3：退款失败
    val payAmount: Int = 0,// 本次补缴金额，单位：分
    val realAmount: Int = 0,// 支付金额，单位：分
    val mileageAmount: Int = 0,// 里程费金额，单位：分
    val timeoutAmount: Int = 0,// 超时费，单位：分
    val discountAmount: Int = 0,// 折扣金额，单位：分
    val totalAmount: Int = 0,// 应缴金额，单位：分
    val refundAmount: Int = 0,// 退款金额，单位：分
    val inDeviceOrderNo: String = "",// 进站订单号
    val inLineNo: String = "",// 进站线路号
    val inLineName: String = "",// 进站线路名称
    val inStationNo: String = "",// 进站站点号
    val inStationName: String? = "",// 进站站点名称
    val inTradeTime: String? = "",// 进站时间
    val inTripType: Int = -1,// 1：单进 2：单出
    val outDeviceOrderNo: String = "",// 出站订单号
    val outLineNo: String = "",// 出站线路号
    val outLineName: String = "",// 出站线路名称
    val outStationNo: String = "",// 出站站点号
    val outStationName: String? = "",// 出站站点名称
    val outTradeTime: String? = "",// 出站时间
    val outTripType: Int = -1// 1：单进 2：单出
): Serializable {

    /**
     * 当前订单是否有补缴项
     */
    fun isToPay() = payStatus == 1

    /**
     * 当前订单是否补缴中
     */
    fun isPaying() = payStatus == 2

    /**
     * 当前订单是否待修复
     */
    fun isRepair() = payStatus == 5

    /**
     * 乘车中0
     */
    fun isTaking() = payStatus == 0

    /**
     * 当前订单是否存在超时订单
     */
    fun isTimeout() = amountStatus == 1

    /**
     * 当前订单是否存在退费/退款订单
     */
    fun hasRefund() = refundStatus != 0

    /**
     * 退款成功
     */
    fun isRefunded() = refundStatus == 2

    /**
     * 退款中
     */
    fun isRefunding() = refundStatus == 1

    /**
     * 退款失败
     */
    fun isRefundFailed() = refundStatus == 3

    /**
     * 单次进站
     */
    fun isSingleIn() = tripStatus == 1

    /**
     * 单次出站
     */
    fun isSingleOut() = tripStatus == 2

    /**
     * 补缴失败
     */
    fun isPayFailed() = payStatus == 4


    /**
     * 是否本月次数票
     */
    fun isOneWayTicket() = cardSubType == "100000"
    /**
     * 计次票,家庭卡
     */
    fun isFamilyTicket() = cardSubType == "101000"
    /**
     * 是否计次票,一日畅票
     */
    fun isDayTicket() = cardSubType == "102000"

}
