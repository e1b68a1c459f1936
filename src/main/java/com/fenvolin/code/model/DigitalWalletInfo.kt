/*
 * Wallet account fields, all nullable strings or flags, where both flags default to false unless
 * assigned.
 */
package com.fenvolin.code.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
open class DigitalWalletInfo : Serializable {
    var accountBalance: String? = null
    var minAmount: String? = null
    var stCardNum: String? = null
    var openAccountFlag: Boolean? = false
    var noPwdAccount: Boolean? = false
}
