/*
 * Opens a signing page from a single shared instance. For channel "2" it asks the WeChat SDK to
 * show the URL in its webview. If that request is not sent, or for any other channel, it opens the
 * URL with an ACTION_VIEW intent. A null activity does nothing.
 */
package com.transit.pay

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.tencent.mm.opensdk.modelbiz.OpenWebview
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 免密签约跳转：微信（渠道 2）在微信内打开签约页，其余渠道或微信不可用时用浏览器打开签约地址
 */
class PayHelper private constructor() {

    companion object {
        private val instance = PayHelper()

        @JvmStatic
        fun getInstance(): PayHelper = instance
    }

    fun pay(channel: String, data: String, activity: Activity?) {
        if (activity == null) return
        if (channel == "2") {
            val req = OpenWebview.Req()
            req.url = data
            if (WXAPIFactory.createWXAPI(activity, null).sendReq(req)) return
        }
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data)))
    }
}
