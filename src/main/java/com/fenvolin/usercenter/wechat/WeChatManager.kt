/*
 * Gives the whole app one WeChat open-platform API object, created with BaseApp.appContext on the
 * first getInstance call.
 */
package com.fenvolin.usercenter.wechat

import com.fenvolin.common.base.BaseApp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信开放平台 API 的单例
 */
class WeChatManager private constructor() {
    private val wxApi: IWXAPI = WXAPIFactory.createWXAPI(BaseApp.appContext, APP_ID, true)

    fun getWxApi(): IWXAPI = wxApi

    companion object {
        const val APP_ID = "YOUR_WECHAT_APP_ID"
        /**
         * Kotlin's default lazy is synchronized, so racing first calls still create only one
         * instance.
         */
        private val sInstance by lazy { WeChatManager() }

        @JvmStatic
        fun getInstance(): WeChatManager = sInstance
    }
}
