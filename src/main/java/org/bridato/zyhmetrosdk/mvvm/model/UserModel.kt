/*
 * Fetches the user's info with a signed request that carries no parameters, using a fresh time and
 * 32-character nonce on each call.
 */
package org.bridato.zyhmetrosdk.mvvm.model

import org.bridato.zyhmetrosdk.bean.Response
import org.bridato.zyhmetrosdk.bean.UserInfo
import org.bridato.zyhmetrosdk.network.NetworkManager
import org.bridato.zyhmetrosdk.utils.AppUtils
import org.bridato.zyhmetrosdk.utils.StringExKt

class UserModel : BaseModel() {

    /** 获取用户信息 */
    suspend fun getUserInfo(): Response<UserInfo> {
        val time = StringExKt.getCurrentTime()
        val nonceStr = StringExKt.getRandomString(32)
        return NetworkManager.INSTANCE.api.getUserInfo(getHeaderMap(AppUtils.getSign(null, time, nonceStr), time, nonceStr))
    }
}
