/*
 * Reads the active network through the deprecated NetworkInfo API.
 */
package com.fenvolin.common.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * 网络类型：0 无网络，1 WiFi，2 移动网络
 */
class NetWorkUtils(private val context: Context) {
    @Suppress("DEPRECATION")
    fun getNetType(): Int {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo ?: return 0
        if (!info.isConnected) return 0
        // Any connected type other than WiFi, such as Ethernet, counts as 2.
        return if (info.type == ConnectivityManager.TYPE_WIFI) 1 else 2
    }
}
