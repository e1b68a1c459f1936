/*
 * A Serializable record of one subway trip order, with inbound and outbound line, station and
 * time, prices and payment details.
 */
package com.fenvolin.usercenter.model

import java.io.Serializable

class SubwayOrder : Serializable {
    var cardId: String? = null
    var cardType: String? = null
    var checkFailedOrder: Boolean? = null
    var createTime: String? = null
    var eventNo: String? = null
    var inboundLineName: String? = null
    var inboundStationName: String? = null
    var inboundTime: String? = null
    /**
     * Order and pay prices are strings here, while the distance, time and verification amounts
     * below are Ints.
     */
    var orderPrice: String? = null
    var orderTag: String? = null
    var outTradeNo: String? = null
    var outboundLineName: String? = null
    var outboundStationName: String? = null
    var outboundTime: String? = null
    var payChannel: String? = null
    var payPrice: String? = null
    var payType: String? = null
    var respTradeNo: String? = null
    var tradeDescription: String? = null
    var tradeMessage: String? = null
    var userId: String? = null
    /**
     * These Int? fields start at 0 instead of null, so unset values read as zero, but they can
     * still be set to null.
     */
    var orderType: Int? = 0
    var tradeCode: Int? = 0
    var distancePrice: Int? = 0
    var timePrice: Int? = 0
    var eventType: Int? = 0
    var completeStatus: Int? = 0
    var verificationAmt: Int? = 0
}
