/*
 * Shares a web page link to WeChat: it wraps the URL in a page object, adds title, description and
 * a JPEG thumbnail of the app logo, and sends the request through an API object created on every
 * call.
 */
package com.fenvolin.common.share

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.fenvolin.common.R
import com.fenvolin.common.base.BaseApp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream

object ShareUtils {
    fun shareToWechat(type: Int, shareUrl: String, title: String, description: String) {
        val api = WXAPIFactory.createWXAPI(BaseApp.appContext, "YOUR_WECHAT_APP_ID", false)
        val webpage = WXWebpageObject()
        webpage.webpageUrl = shareUrl
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = description
        val thumb = BitmapFactory.decodeResource(BaseApp.appContext.resources, R.drawable.app_logo)
        val baos = ByteArrayOutputStream()
        // The logo is decoded afresh on each share and encoded at quality 100 into memory, and
        // those bytes become the thumbnail.
        thumb.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        msg.thumbData = baos.toByteArray()
        val req = SendMessageToWX.Req()
        req.transaction = "webpage"
        req.message = msg
        // type is passed straight through as the scene, so callers supply one of the
        // SendMessageToWX.Req scene values.
        req.scene = type
        req.userOpenId = "YOUR_WECHAT_APP_ID"
        api?.sendReq(req)
    }
}
