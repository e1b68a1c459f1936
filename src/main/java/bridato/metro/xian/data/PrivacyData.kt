package bridato.metro.xian.data

/**
 * Every field defaults to null; logTimes is a String count, while logQuantity is an Int.
 */
data class PrivacyData(
    val logType: String? = null, //日志类型
    val logName: String? = null, //日志类型名称
    val logContent: String? = null, //日志内容
    val logTimes: String? = null, //记录次数
    val logDate: String? = null, //记录创建日期
    val logTimeRange: Int? = null, //登录统计时间范围
    val logQuantity: Int? = null // log条数
)
