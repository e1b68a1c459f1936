/*
 * Makes the signed calls behind station picking: submitting the missing station for a trip, and
 * fetching the list of lines and stations. Each call uses a fresh time and 32-character nonce.
 */
package org.bridato.zyhmetrosdk.mvvm.model

import org.bridato.zyhmetrosdk.bean.Response
import org.bridato.zyhmetrosdk.bean.StationList
import org.bridato.zyhmetrosdk.network.NetworkManager
import org.bridato.zyhmetrosdk.utils.AppUtils
import org.bridato.zyhmetrosdk.utils.StringExKt

class StationQueryModel : BaseModel() {

    /** 补登行程 */
    suspend fun fillLogin(orderNo: String, lineNo: String, stationNo: String): Response<Any> {
        // All three fields go into both the signature and the JSON body, so they are sent exactly
        // as they were signed.
        val paramsMap = hashMapOf("orderNo" to orderNo, "lineNo" to lineNo, "stationNo" to stationNo)
        val time = StringExKt.getCurrentTime()
        val nonceStr = StringExKt.getRandomString(32)
        return NetworkManager.INSTANCE.api.fillLogin(
            getHeaderMap(AppUtils.getSign(paramsMap, time, nonceStr), time, nonceStr), AppUtils.getJsonObject(paramsMap)
        )
    }

    /** 获取线路站点 */
    suspend fun getStationInfo(): Response<StationList> {
        val time = StringExKt.getCurrentTime()
        val nonceStr = StringExKt.getRandomString(32)
        // No parameters are signed here; getSign receives null together with the time and nonce.
        return NetworkManager.INSTANCE.api.getStationInfo(getHeaderMap(AppUtils.getSign(null, time, nonceStr), time, nonceStr))
    }
}
