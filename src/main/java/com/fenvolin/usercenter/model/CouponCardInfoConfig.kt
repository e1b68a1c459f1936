/*
 * A page of coupons with current page, page count, size and total.
 */
package com.fenvolin.usercenter.model

class CouponCardInfoConfig {
    var current: Int? = null
    var pages: Int? = null
    var records: List<CouponCardInfo>? = null
    var size: Int? = null
    var total: Int? = null
}
