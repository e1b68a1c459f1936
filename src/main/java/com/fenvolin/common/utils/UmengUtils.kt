/*
 * Sends a counting event to Umeng with the application context from BaseApp, so callers pass only
 * the event id.
 */
package com.fenvolin.common.utils

import com.fenvolin.common.base.BaseApp
import com.umeng.analytics.MobclickAgent

/**
 * 友盟事件统计
 */
object UmengUtils {

    @JvmStatic
    fun onEvent(eventId: String) {
        MobclickAgent.onEvent(BaseApp.getAppContext(), eventId)
    }
}
