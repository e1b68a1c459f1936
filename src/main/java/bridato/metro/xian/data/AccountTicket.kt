/*
 * Serializable ticket record whose predicate methods test fixed status and type codes against its
 * string fields.
 */
package bridato.metro.xian.data

import java.io.Serializable

data class AccountTicket(
    var productSkin: String = "",
    var productUrl: String = "",
    val accountType: String = "",
    val accountName: String = "",
    val accountNo: String = "",
    val amount: String = "",
    val amountExt: Float = 0f,
    val expireTime: String = "", //过期时间
    val accountOrder: String = "",
    val accountStatus: String = "",
    val activateTime: String = "",
    val ticketUseDesc: String = "", //购票须知
    val buyTime: String = "" // 购票时间
) : Serializable {

    fun isUnopened(): Boolean = accountStatus == "0"

    /**
     * True for status "2" or "4", so every ticket that passes isTaking also passes this check.
     */
    fun yjhTicket(): Boolean = accountStatus == "2" || accountStatus == "4"

    fun isTaking(): Boolean = accountStatus == "4"

    fun wjhTicket(): Boolean = accountStatus == "1"

    fun ygqTicket(): Boolean = accountStatus == "5"

    fun ysxTicket(): Boolean = accountStatus == "6"

    /**
     * Type codes must match exactly, so any other or empty value makes both checks false.
     */
    fun isFamilyTicket() = accountType == "101000"
    fun isOneWayTicket() = accountType == "100000"
}
