/*
 * A prize record with order, prize and validity-window fields, all nullable except checkStatus.
 */
package com.fenvolin.usercenter.model

class PrizeRecord {
     /**
      * This defaults to 0 rather than null, so it always holds a number.
      */
     var checkStatus: Int = 0
     var createTime: String? = null
     var eventId: String? = null
     var id: Int? = null
     var lotteryCode: String? = null
     var orderNo: String? = null
     var phone: String? = null
     var prizeId: String? = null
     var prizeName: String? = null
     var prizePrice: Int? = null
     var prizeShopname: String? = null
     var updateTime: String? = null
     var userId: String? = null
     var validEndTime: String? = null
     var validStartTime: String? = null
}
