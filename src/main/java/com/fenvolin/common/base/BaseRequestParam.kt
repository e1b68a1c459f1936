/*
 * Collects the common fields sent with each request: app version strings, phone details and a
 * device type set when the object is built, plus login and push data from UserInfoManager and
 * CacheDataUtil. The init block fills the phone fields, sets deviceType to 1 and copies login and
 * device values into the fields. The two map builders read login, push token and device id again
 * at call time instead of using those fields. Each adds the common keys, then overlays the
 * caller's map.
 */
package com.fenvolin.common.base

import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.utils.AES
import com.fenvolin.common.utils.CacheDataUtil

import java.io.Serializable

open class BaseRequestParam : Serializable {
    var pushToken: String? = null
    var loginName: String? = null
    var channelId: Int? = null
    var loginAccountId: String? = null
    var deviceId: String? = null
    var channelName: String? = null
    var loginToken: String? = null
    var jalrodexAppId = ""
    var appKey: String? = ""
    /**
     * Fixed when the object is created, so every map built from the same instance carries the same
     * timeRequest.
     */
    var timeRequest = System.currentTimeMillis()
    var versionName: String = "2.6.9.0"
    var versionCode: String = "2007022000"
    var phoneVersion: String
    var phoneModel: String
    var phoneManufacturer: String
    /**
     * Overwritten to 1 in init, so the three device type keys in each map are "1" unless the field
     * is changed later.
     */
    var deviceType = 0


    private fun setCommonParams() {
        // When logged out these fields stay null; when logged in but a value is missing they
        // become empty strings, and loginName is stored AES-encrypted.
        if (UserInfoManager.isLogin()) {
            val loginInfo = UserInfoManager.getLoginInfo()
            loginAccountId = loginInfo?.loginAccount?.loginAccountId ?: ""
            loginToken = loginInfo?.baseInfo?.loginToken ?: ""
            loginName = loginInfo?.loginAccount?.loginName?.let { AES.encryptToAESSafe(it) } ?: ""
        }
        pushToken = CacheDataUtil.getPushToken() ?: ""
        deviceId = CacheDataUtil.getDeviceID() ?: ""
    }

    /**
     * Same keys as addCommonParamWithMap, except that loginName is sent as is, and jalrodexAppId and
     * appKey come from the fields. Several values go out under two key spellings.
     */
    fun addCommonNoEncryptParamWithMap(params: Map<String, Any?>? = null): Map<String, Any?> {
        val tempParamsMap = mutableMapOf<String, Any?>()
        tempParamsMap["appId"] = "your_app_id"
        tempParamsMap["versionname"] = versionName
        tempParamsMap["devicetype"] = deviceType.toString()
        tempParamsMap["clientType"] = deviceType.toString()
        tempParamsMap["phoneversion"] = phoneVersion
        tempParamsMap["jalrodexAppId"] = jalrodexAppId
        // Throws if appKey has been set to null; the field starts as an empty string.
        tempParamsMap["appKey"] = appKey!!
        tempParamsMap["timeRequest"] = timeRequest.toString()
        tempParamsMap["versionName"] = versionName
        tempParamsMap["versionCode"] = versionCode
        tempParamsMap["phoneVersion"] = phoneVersion
        tempParamsMap["phoneModel"] = phoneModel
        tempParamsMap["phoneManufacturer"] = phoneManufacturer
        tempParamsMap["deviceType"] = deviceType.toString()
        // When logged out the three login keys are left out of the map entirely rather than sent
        // empty.
        if (UserInfoManager.isLogin()) {
            val loginInfo = UserInfoManager.getLoginInfo()
            tempParamsMap["loginAccountId"] = loginInfo?.loginAccount?.loginAccountId ?: ""
            tempParamsMap["loginToken"] = loginInfo?.baseInfo?.loginToken ?: ""
            tempParamsMap["loginName"] = loginInfo?.loginAccount?.loginName ?: ""
        }
        tempParamsMap["pushToken"] = CacheDataUtil.getPushToken() ?: ""
        tempParamsMap["deviceId"] = CacheDataUtil.getDeviceID() ?: ""

        // Caller entries are copied last, so a key such as deviceId passed in replaces the common
        // value; null or empty params return only the common keys, and null values are stored as
        // null.
        params?.let {
            if (params.isNotEmpty()) {
                for ((k, v) in params) {
                    tempParamsMap[k] = v
                }
            }
        }
        return tempParamsMap
    }

    // 添加公共参数
    fun addCommonParamWithMap(params: Map<String, Any?>? = null): Map<String, Any?> {
        val tempParamsMap = mutableMapOf<String, Any?>()
        tempParamsMap["appId"] = "your_app_id"
        tempParamsMap["versionname"] = versionName
        tempParamsMap["devicetype"] = deviceType.toString()
        tempParamsMap["clientType"] = deviceType.toString()

        tempParamsMap["phoneversion"] = phoneVersion
        tempParamsMap["jalrodexAppId"] = "your_app_id"
        tempParamsMap["appKey"] = "your_app_id"
        tempParamsMap["timeRequest"] = timeRequest.toString()
        tempParamsMap["versionName"] = versionName
        tempParamsMap["versionCode"] = versionCode
        tempParamsMap["phoneVersion"] = phoneVersion
        tempParamsMap["phoneModel"] = phoneModel
        tempParamsMap["phoneManufacturer"] = phoneManufacturer
        tempParamsMap["deviceType"] = deviceType.toString()
        if (UserInfoManager.isLogin()) {
            val loginInfo = UserInfoManager.getLoginInfo()
            tempParamsMap["loginAccountId"] = loginInfo?.loginAccount?.loginAccountId ?: ""
            tempParamsMap["loginToken"] = loginInfo?.baseInfo?.loginToken ?: ""
            // Encrypted the same way setCommonParams stores the loginName field.
            tempParamsMap["loginName"] = loginInfo?.loginAccount?.loginName?.let { AES.encryptToAESSafe(it) } ?: ""
        }

        tempParamsMap["pushToken"] = CacheDataUtil.getPushToken() ?: ""
        tempParamsMap["deviceId"] = CacheDataUtil.getDeviceID() ?: ""
        params?.let {
            if (params.isNotEmpty()) {
                for ((k, v) in params) {
                    tempParamsMap[k] = v
                }
            }
        }
        return tempParamsMap
    }


    /**
     * Runs after the property initializers above, since Kotlin executes them in declaration order;
     * the phone fields have no initializer and get their only value here.
     */
    init {
        phoneVersion = CacheDataUtil.getPhoneVersion()
        phoneModel = CacheDataUtil.getPhoneModel()
        phoneManufacturer = CacheDataUtil.getPhoneManufacturer()
        deviceType = 1
        setCommonParams()
    }
}
