/*
 * Password check: abc12345 passes, while 12345678 has no letter and fails.
 */
package com.fenvolin.common.utils

object RegexUtil {
    /** 8-16 位，同时包含字母和数字 */
    private val PASSWORD = Regex("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d\\p{Punct}]{8,16}$")

    @JvmStatic
    fun matchesPasswordPattern(password: String?): Boolean = password != null && PASSWORD.matches(password)
}
