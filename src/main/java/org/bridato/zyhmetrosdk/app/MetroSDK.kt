/*
 * Copies host-supplied settings into the shared SDK config and the signing state. User data is
 * cleared first whenever the user or city changes.
 */
package org.bridato.zyhmetrosdk.app

import org.bridato.zyhmetrosdk.bean.MetroSDKConfig
import org.bridato.zyhmetrosdk.utils.SignUtils
import org.bridato.zyhmetrosdk.utils.UserManager

/**
 * 地铁码 SDK 入口: 保存配置, 之后启动 ConnectivityActivity
 */
object MetroSDK {

    @JvmStatic
    fun init(config: MetroSDKConfig, debug: Boolean) {
        // Both flags are reset on every init, and the connection flag always starts as false.
        AppConstants.isDebug = debug
        AppConstants.IS_CONNECT_GZ = false
        val sdkConfig = AppConstants.SDK_CONFIG
        // 换用户或换城市时清除上一个用户的数据和签名密钥
        if (sdkConfig.channelUserId != config.channelUserId || sdkConfig.cityCode != config.cityCode || config.isNewUser) {
            UserManager.INSTANCE.clearUserData()
        }
        // The comparison above must run before reset, because reset drops the previous user's id
        // and city.
        sdkConfig.reset()
        sdkConfig.appId = config.appId
        sdkConfig.appKey = config.appKey
        sdkConfig.cityCode = config.cityCode
        sdkConfig.channelUserId = config.channelUserId
        sdkConfig.mobile = config.mobile
        sdkConfig.certType = config.certType
        sdkConfig.certNo = config.certNo
        sdkConfig.certName = config.certName
        sdkConfig.isNewUser = config.isNewUser
        sdkConfig.wechatId = config.wechatId
        // The signing key follows the new app key, and clearKey runs on every init, not only when
        // the user changes.
        SignUtils.APP_KEY = config.appKey
        SignUtils.clearKey()
    }
}
