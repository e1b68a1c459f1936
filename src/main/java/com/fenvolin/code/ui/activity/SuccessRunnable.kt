/*
 * Runs on the UI thread after the SDK accepts a repayment and starts the matching payment step for
 * the listener's channel. Each channel branch first checks that data has the type it expects. A
 * type mismatch, or a channel not listed, does nothing beyond closing the loading dialog.
 */
package com.fenvolin.code.ui.activity

import android.content.Intent
import com.google.gson.internal.LinkedTreeMap
import com.fenvolin.common.extension.toJson
import com.fenvolin.common.utils.ToastUtil

class SuccessRunnable(private val listener: ChannelPayListener, private val data:Any?) : Runnable {

    override fun run() {
        listener.activity.dismissLoadingDialog()
        if (data != null) {
            when (listener.channelId) {
                "1" -> {
                    if (data is String) {
                        listener.activity.startSdkPay(listener.channelId, data)
                    }
                }
                "2" -> {
                    if (data is LinkedTreeMap<*, *>) {
                        // Gson's LinkedTreeMap is turned back into a JSON string because
                        // startSdkPay takes its parameters as a string.
                        listener.activity.startSdkPay(listener.channelId, (data as LinkedTreeMap<String, String>).toJson())
                    }
                }
                "3" -> {
                    if (data is LinkedTreeMap<*, *>) {
                        val map = data as Map<String, String?>
                        val tn = map["tn"]
                        // A map with no tn entry still starts UnionPay, passing an empty string.
                        listener.activity.startUnionPay(tn ?: "")
                    }
                }
                "4" -> {
                    if (data is Map<*, *>) {
                        val map = data as Map<String, String?>
                        val intent = Intent(listener.activity, CMBWebActivity::class.java)
                        intent.putExtra("request_data", map["jsonRequestData"])
                        intent.putExtra("h5_pay_url", map["h5Url"])
                        (listener.activity as RideRecordDetailActivity).startActivityForResult(intent, listener.activity.payRequestCode)
                    }
                }
                "6" -> {
                    if (data is String) {
                        listener.activity.startSdkPay(listener.channelId, data)
                    }
                }
                else -> {
                }
            }
        } else {
            ToastUtil.showShort("未知错误")
        }
    }

}
