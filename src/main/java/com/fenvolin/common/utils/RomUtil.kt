/*
 * Checks run top to bottom on the upper-cased manufacturer. So Redmi becomes REDMI and maps to
 * MIUI, while an unmatched samsung returns SAMSUNG.
 */
package com.fenvolin.common.utils

import android.os.Build

/**
 * 按厂商识别系统：EMUI、MIUI、FLYME、OPPO、VIVO、QIHU，其它返回厂商名大写
 */
object RomUtil {
    @JvmStatic
    fun getName(): String {
        // uppercase() uses the root locale, so the result does not depend on the device language.
        val manufacturer = Build.MANUFACTURER.uppercase()
        return when {
            manufacturer.contains("HUAWEI") || manufacturer.contains("HONOR") -> "EMUI"
            manufacturer.contains("XIAOMI") || manufacturer.contains("REDMI") -> "MIUI"
            manufacturer.contains("MEIZU") -> "FLYME"
            manufacturer.contains("OPPO") -> "OPPO"
            manufacturer.contains("VIVO") -> "VIVO"
            manufacturer.contains("360") || manufacturer.contains("QIKU") -> "QIHU"
            else -> manufacturer
        }
    }
}
