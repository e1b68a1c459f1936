package bridato.metro.xian.data

/**
@des 实名登记data
 */
data class RealNameData(
    var certName: String?,
    var certNo: String?,
    val certType: String,
    val userStatus: String
)
