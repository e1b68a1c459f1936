/*
 * Holds one row of a card pack list: a TYPE_ constant, optional group header data, and an optional
 * metro card or coupon.
 */
package com.fenvolin.usercenter.model

class BaseCardPackItem {
    companion object {
        const val TYPE_METRO_CARD_EMPTY = 1
        const val TYPE_CARD_EMPTY = 2
        const val TYPE_COUPON_EMPTY = 3
        const val TYPE_METRO_CARD = 4
        const val TYPE_SPECIAL_CARD = 5
        const val TYPE_DISCOUNT_COUPON = 6
    }

    var type:Int = 0
    /**
     * This makes the Java getter isShowTitle instead of getShowTitle.
     */
    @get:JvmName("isShowTitle")
    var showTitle:Boolean = false
    var groupTitle:String?=null

    var groupCount = 0
    //地铁卡
    var metroCard:CommonCardInfo?=null
    //优惠券
    var couponCard:CouponCardInfo?=null
}
