/*
 * Carries one subway trip order as mutable nullable fields for Moshi and Java serialization, and
 * turns its payment channel code into a display label. Numeric fields start at 0 and the rest at
 * null.
 */
package com.fenvolin.code.model

import java.io.Serializable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SubwayOrder : Serializable {
    var cardId: String? = null


    var cardType: String? = null


    var checkFailedOrder: Boolean? = null


    var createTime: String? = null


    /**
     * Though typed Int?, this and the other numeric fields read 0 until set, and become null only
     * when assigned null, for example from a JSON null.
     */
    var distancePrice: Int? = 0


    var eventNo: String? = null


    var eventType: Int? = 0


    var inboundLineName: String? = null


    var inboundStationName: String? = null


    var inboundTime: String? = null


    var orderPrice: Int? = 0


    var orderTag: String? = null


    var orderType: Int? = 0


    var outTradeNo: String? = null


    var outboundLineName: String? = null


    var outboundStationName: String? = null


    var outboundTime: String? = null


    var payChannel: String? = null


    var payPrice: Int? = 0


    var payType: Int? = 0


    var respTradeNo: String? = null


    var timePrice: Int? = 0


    var tradeCode: Int? = 0


    var tradeMessage: String? = null


    var userId: String? = null
    var tradeDescription: String? = null

    var completeStatus: Int? = 0

    var verificationAmt: Int? = 0

    // Display name of the payment channel code
    val selfOrderPayDes:String
    get() {
        // Matching uses the exact strings "1" to "5"; null, an empty string or any other code
        // falls to the else label.
        return when(payChannel){
            "1"->{
                "支付宝"
            }
            "2" -> "微信"
            "3" -> "银联"
            "4" -> "一网通支付"
            "5" -> "数字人民币"
            else -> "其他"
        }
    }
}
