/*
 * A serializable bank card record whose helpers turn the card attribute into a type label and
 * shorten the card number.
 */
package com.fenvolin.usercenter.model

import com.fenvolin.common.constants.AppConfig

import java.io.Serializable

class UnionBankCard : Serializable {
    var bankName: String? = null //银行名称
    var iconUrl: String? = null //图标
    var accNo: String? = null //卡号
    var backUrl: String? = null //背景
    var cardAttr: String? = null //卡类型
    var cardSeq: Int = 0

    fun getCardTypeStr(): String {
        return when {
            this.cardAttr == AppConfig.CREDIT_TYPE -> "信用卡"
            this.cardAttr == AppConfig.DEBIT_TYPE -> "储蓄卡"
            else -> "银行卡"
        }
    }

    fun getLastFourNum(): String {
        // Throws if accNo is null; for example 6222001234 gives 1234, and a number of four or
        // fewer characters is returned whole.
        var str = this.accNo!!
        if (str.length > 4) {
            str = str.substring(str.length - 4, str.length)
        }
        return str
    }
}
