package org.bridato.zyhmetrosdk.bean

/**
 *地铁码SDK 配置参数
 * @property appId 地铁码服务商ID
 * @property appKey 地铁码密钥
 * @property cityCode 城市编码
 * @property channelUserId 用户id
 * @property mobile 用户手机号 可选
 * @property certType 证件类型 可选
 * @property certName 证件姓名 可选
 * @property certNo 证件号码 可选
 * @property isNewUser 是否新用户 默认true
 * @property wechatId 微信id 可选
 */
data class MetroSDKConfig(
    var appId: String = "",
    var appKey: String = "",
    var cityCode: String = "",
    var channelUserId: String = "",
    var mobile: String = "",
    var certType: String = "",
    var certNo: String = "",
    var certName: String = "",
    var isNewUser: Boolean = true,// 默认新用户 true, 老用户 false
    var wechatId: String = "",
) {
    /**
     * Puts every field back to its constructor default, isNewUser included (true), so a reused
     * instance keeps none of the previous user's values or keys.
     */
    fun reset() {
        appId = ""
        cityCode = ""
        channelUserId = ""
        mobile = ""
        certType = ""
        certNo = ""
        certName = ""
        isNewUser = true
        appKey = ""
        wechatId = ""
    }
}
