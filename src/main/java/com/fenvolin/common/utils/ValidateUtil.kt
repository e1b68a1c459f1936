/*
 * isPhone accepts exactly eleven digits starting with 1. mobileEncrypt masks characters 4 to 7 of
 * any 11-character string and returns strings of other lengths unchanged.
 */
package com.fenvolin.common.utils

object ValidateUtil {
    private val PHONE = Regex("^1\\d{10}$")

    @JvmStatic
    fun isPhone(phone: String?): Boolean = phone != null && PHONE.matches(phone)

    /** 手机号中间四位脱敏：13812345678 → 138****5678 */
    @JvmStatic
    fun mobileEncrypt(mobile: String): String =
        if (mobile.length == 11) mobile.substring(0, 3) + "****" + mobile.substring(7) else mobile
}
