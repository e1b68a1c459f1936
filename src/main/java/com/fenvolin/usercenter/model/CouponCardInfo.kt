/*
 * A Serializable coupon record with identifiers, names, amounts, validity window, usage counters
 * and template details, nearly all nullable.
 */
package com.fenvolin.usercenter.model

import java.io.Serializable

class CouponCardInfo:Serializable {
    var activityId: String? = null
    var activityName: String? = null
    /**
     * Amounts are whole Ints, not decimals.
     */
    var aboveAmount: Int? = null
    var amount: Int? = null
    var appKey: String? = null
    var appSource: String? = null
    var brandMerchantsName: String? = null
    var cashCoupon: Boolean? = null
    var couponId: String? = null
    var couponKind: String? = null
    var couponName: String? = null
    var couponStatus: String? = null
    var couponType: String? = null
    var dailyUseLimit: Int? = null
    var effectiveTimes: Int? = null
    /**
     * Start and end times stay raw strings, and nothing in this class parses them.
     */
    var endTime: String? = null
    var floorAmount: Int? = null
    var iconUrl: String? = null
    /**
     * This numeric id is separate from the string couponId.
     */
    var id: Int? = null
    var isEquityCard: Boolean? = null
    var manyCoupon: Boolean? = null
    var mulTicket: Int? = null
    var payMode: String? = null
    var qcodeType: String? = null
    /**
     * For remainTimes and effectiveTimes, null means the value was not supplied, which is
     * different from zero.
     */
    var remainTimes: Int? = null
    var rights: Boolean? = null
    var startTime: String? = null
    var subsidySource: String? = null
    var temlateDescription: String? = null
    var templateId: String? = null
    var templateKind: String? = null
    var templateName: String? = null
    var templateType: String? = null
    var templateWeight: Int? = null
    var useRule: String? = null
    var userId: String? = null
    /**
     * Unlike the other fields, this one starts as false rather than null.
     */
    var showRule: Boolean? = false
}
