/*
 * Binding passes the current push channel and third-party token, together with the given token, to
 * CustomPushUtils.
 */
package com.fenvolin.common.utils

/**
 * 推送 token 与账号的绑定/解绑，交给 CustomPushUtils 上报
 */
class PushTokenUtil {
    fun uploadTokenWithLogin(token: String) {
        CustomPushUtils.uploadTokenWithLogin(CustomPushUtils.getPushChannel(), CustomPushUtils.getThirdPushToken(), token)
    }

    fun unBindUserToken() {
        CustomPushUtils.unbindUserToken()
    }
}
