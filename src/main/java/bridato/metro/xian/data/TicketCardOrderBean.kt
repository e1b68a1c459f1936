/*
 * Models one ticket purchase record and maps its string pay status code to a colour, an icon and a
 * waiting check. Codes are compared as exact strings, so "3" matches but " 3" or "03" does not.
 */
package bridato.metro.xian.data

import com.fenvolin.xiansubway.R
import java.io.Serializable

/**
 * 购票记录
 */
data class TicketCardOrderBean(
    val orderNo: String = "",                   // 订单号
    val payMethod: String = "",                 // 支付方式
    val payMethodDesc: String = "",             // 支付方式文字描述
    val payStatus: String = "",                 // 支付状态 1 待支付、 2支付中、 3支付成功、 4支付失败  6支付关闭
    val payStatusDesc: String = "",             // 支付状态描述
    val totalAmount: Int = 0,                   // 总金额
    val productPrice: Int = 0,                  // 产品价格
    val orderTime: String = "",          // 创建时间
    val cardProductName: String = ""
) : Serializable {
    /**
     * Codes other than "1" to "4" fall back to gray, so "6" (closed) gets an icon but gray text.
     */
    fun getStatusColor(): Int {
        return when (payStatus) {
            "1" -> R.color.color_FF8C4C
            "2" -> R.color.color_138EE8
            "3" -> R.color.green_00C85F
            "4" -> R.color.redE22111
            else -> R.color.gray999999
        }
    }

    /**
     * Returns null for any code other than "1" to "4" and "6", so callers must handle a missing
     * icon.
     */
    fun getStatusIcon(): Int? {
        return when (payStatus) {
            "1" -> R.drawable.svg_payment_waiting
            "2" -> R.drawable.svg_payment_progress
            "3" -> R.drawable.svg_payment_success
            "4" -> R.drawable.svg_payment_failed
            "6" -> R.drawable.svg_payment_close
            else -> null
        }
    }

    /**
     * True only for "1"; "2" (paying) does not count as waiting.
     */
    fun isWaitingPay(): Boolean {
        return "1" == payStatus
    }
}
