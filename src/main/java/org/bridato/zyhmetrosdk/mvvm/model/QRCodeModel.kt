/*
 * Wraps the ride-code network calls. Each request signs its parameters with a fresh timestamp and
 * a 32-character nonce. It sends the same timestamp and nonce in the headers, so the signature can
 * be checked against them.
 */
package org.bridato.zyhmetrosdk.mvvm.model

import org.bridato.zyhmetrosdk.bean.QrCodeSeed
import org.bridato.zyhmetrosdk.bean.Response
import org.bridato.zyhmetrosdk.network.NetworkManager
import org.bridato.zyhmetrosdk.utils.AppUtils
import org.bridato.zyhmetrosdk.utils.StringExKt

class QRCodeModel : BaseModel() {

    /** 获取码种子 */
    suspend fun getQrCodeContent(payMethod: String): Response<QrCodeSeed> {
        val paramsMap = hashMapOf("payMethod" to payMethod)
        val time = StringExKt.getCurrentTime()
        val nonceStr = StringExKt.getRandomString(32)
        // The payMethod map is both signed and sent as the JSON body, so the two always match.
        return NetworkManager.INSTANCE.api.getQrCodeContent(
            getHeaderMap(AppUtils.getSign(paramsMap, time, nonceStr), time, nonceStr), AppUtils.getJsonObject(paramsMap)
        )
    }

    /** 获取欠款补缴链接 */
    suspend fun getRepayUrl(payMethod: String): Response<Map<String, String>> {
        val paramsMap = hashMapOf("payMethod" to payMethod)
        val time = StringExKt.getCurrentTime()
        val nonceStr = StringExKt.getRandomString(32)
        // The signed map holds payMethod, but this call passes payMethod directly instead of as a
        // JSON body.
        return NetworkManager.INSTANCE.api.getRepayUrl(
            getHeaderMap(AppUtils.getSign(paramsMap, time, nonceStr), time, nonceStr), payMethod
        )
    }
}
