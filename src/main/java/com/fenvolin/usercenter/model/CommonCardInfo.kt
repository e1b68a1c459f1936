/*
 * A Serializable card record whose fields, balance and status included, are all nullable strings
 * left null until set.
 */
package com.fenvolin.usercenter.model

import java.io.Serializable

class CommonCardInfo:Serializable {
    var authToken: String? = null
    var cardData: String? = null
    var cardNo: String? = null
    var cardStatus: String? = null
    var cardType: String? = null
    var cashBalance: String? = null
    var thridAppId: String? = null
    var userId: String? = null
    var wexinCardNo: String? = null
    var walletStatus: String? = null
}
