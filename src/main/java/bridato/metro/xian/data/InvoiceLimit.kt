package bridato.metro.xian.data

/**
 * 获取开票剩余次数
 * @param invoiceTimes 个人每月开票次数：如果当前用户是个人用户，此项为该用户每月可开票次数
 * @param invoiceAmount 个人每月开票总金额（单位：分）：如果当前用户是个人用户，此项为该用户每月可开票总金额
 * @param invoiceRebillingTimes 重新开票次数
 * @param singleUpperLimit 单笔发票最高限额（单位：分）
 * @param singleLowerLimit 单笔发票最小限额（单位：分）
 * @param hasInvoicedTimes 已开票次数：如果当前用户是个人用户，此项为该用户已开票次数
 * @param hasInvoicedAmount 已开票总金额（单位：分）：如果当前用户是个人用户，此项为该用户已开票总金额
 * @param hasRebillingTimes 已重开票次数
 * @param invoiceSwitch 发票导出开关：1-可导出发票，0-不可导出发票
 */
data class InvoiceLimit(
    val invoiceTimes: Int = 30,//个人每月开票次数
    val invoiceAmount: Int = 1000000,//个人每月开票总金额
    val invoiceRebillingTimes: Int = 10,//重新开票次数
    val singleUpperLimit: Int = 100000,//单笔发票最高限额
    val singleLowerLimit: Int = 1,//单笔发票最小限额
    val hasInvoicedTimes: Int = 0,//已开票次数
    val hasInvoicedAmount: Int = 0,//已开票总金额
    val hasRebillingTimes: Int = 10,//已重开票次数
    val invoiceSwitch: Int = 1,//发票导出开关
)
