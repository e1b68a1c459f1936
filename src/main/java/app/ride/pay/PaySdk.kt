/*
 * Starts a third-party payment for a channel id and reports the outcome through a callback built
 * with a DSL. Handlers that are never set stay no-ops.
 */
package app.ride.pay

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.google.gson.JsonParser
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 第三方支付：渠道 1/6 为支付宝（订单串），2 为微信（调起参数 JSON）。
 * 支付宝的结果直接回调；微信只在调起失败时回调失败，结果由微信回到应用。
 */
class PaySdk private constructor() {

    class PayCallback {
        internal var success: () -> Unit = {}
        internal var cancel: () -> Unit = {}
        internal var fail: () -> Unit = {}

        fun onSuccess(block: () -> Unit) {
            success = block
        }

        fun onCancel(block: () -> Unit) {
            cancel = block
        }

        fun onFail(block: () -> Unit) {
            fail = block
        }
    }

    companion object {
        private val instance = PaySdk()

        @JvmStatic
        fun getInstance(): PaySdk = instance
    }

    /**
     * The callback block runs right away to fill in a PayCallback. Unknown channel ids go straight
     * to fail.
     */
    fun startPay(channelId: String, params: String, activity: Activity, callback: PayCallback.() -> Unit) {
        val payCallback = PayCallback().apply(callback)
        when (channelId) {
            "1", "6" -> Thread {
                val result = try {
                    PayTask(activity).payV2(params, true)
                } catch (e: Exception) {
                    // A thrown exception gives a null result, which ends in fail.
                    null
                }
                activity.runOnUiThread {
                    // "9000" goes to success and "6001" goes to cancel. Any other status, a
                    // missing status or a null result goes to fail.
                    when (result?.get("resultStatus")) {
                        "9000" -> payCallback.success()
                        "6001" -> payCallback.cancel()
                        else -> payCallback.fail()
                    }
                }
            }.start()
            "2" -> {
                // A missing key leaves that field null. A key whose value is JSON null, or a
                // params string that is not a JSON object, throws and is treated as not sent.
                val sent = try {
                    val json = JsonParser.parseString(params).asJsonObject
                    val req = PayReq()
                    req.appId = json.get("appid")?.asString
                    req.partnerId = json.get("partnerid")?.asString
                    req.prepayId = json.get("prepayid")?.asString
                    req.nonceStr = json.get("noncestr")?.asString
                    req.timeStamp = json.get("timestamp")?.asString
                    req.packageValue = json.get("packageValue")?.asString
                    req.sign = json.get("sign")?.asString
                    WXAPIFactory.createWXAPI(activity, req.appId).sendReq(req)
                } catch (e: Exception) {
                    false
                }
                // Success and cancel are never called on this path. Only a failed send reaches the
                // callback.
                if (!sent) {
                    payCallback.fail()
                }
            }
            else -> payCallback.fail()
        }
    }
}
