/*
 * Holds one trip order; isSelected is its only mutable field.
 */
package bridato.metro.xian.data

data class Trip(
    val orderNo: String,
    val totalAmount: Int = 0,
    val inStationName: String? = null,
    val outStationName: String? = null,
    val tradeTime: String? = null,
    var isSelected: Boolean = false,
    val cardSubType: String = "",  // 101000：定义为亲子卡出行次数
    val orderStatusName: String = ""
) {
    /**
     * Exact match only, so an empty cardSubType gives false.
     */
    fun isFamilyTicket() = cardSubType == "101000"
}
