package org.bridato.zyhmetrosdk.bean

/**
 * 可签约的支付方式
 * @property contractList 支付方式列表
 */
data class ContractRep(val contractList: List<Contract>? = null)

/**
 * @property payMethod 支付方式 101 支付宝 102 微信
 */
data class Contract(val payMethod: String = "")
