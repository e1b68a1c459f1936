package org.bridato.zyhmetrosdk.bean

/**
 *支付账号信息
 * @property payMethod 支付方式
 * @property active 是否开通
 * @property locked 是否锁定
 */
data class PayAccount(
    val payMethod: String,
    val active:Boolean,
    val locked: Boolean
)
