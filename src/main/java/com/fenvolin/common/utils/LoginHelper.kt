/*
 * Opens the login screen through ARouter, optionally passing a Bundle of extras.
 */
package com.fenvolin.common.utils

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 打开登录页（/user_center/LoginActivity）
 */
object LoginHelper {
    private const val LOGIN_PATH = "/user_center/LoginActivity"

    fun startLogin(param: Bundle? = null) {
        val postcard = ARouter.getInstance().build(LOGIN_PATH)
        if (param != null) {
            // with(param) attaches the Bundle's extras to this navigation.
            postcard.with(param)
        }
        postcard.navigation()
    }

    /** 一键登录不可用，始终走短信/密码登录 */
    fun checkYJYZEnable(): Boolean = false
}
