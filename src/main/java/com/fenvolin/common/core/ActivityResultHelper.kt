/*
 * Starts a page and routes its result to a callback when the caller is a BaseActivity.
 */
package com.fenvolin.common.core

import android.app.Activity
import android.content.Intent
import com.fenvolin.common.base.BaseActivity

/**
 * 以回调方式接收页面返回结果；由 BaseActivity 按请求码分发
 */
object ActivityResultHelper {
    @JvmStatic
    fun startActivityForResult(activity: Activity, intent: Intent, callBack: ActivityResultCallBack) {
        if (activity is BaseActivity) {
            activity.startActivityForResult(intent, callBack)
        } else {
            activity.startActivity(intent)
        }
    }
}
