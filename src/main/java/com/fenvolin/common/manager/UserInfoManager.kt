/*
 * Keeps the signed-in user's LoginInfo in memory, mirrors it to CacheDataUtil under one key, and
 * offers field getters that return empty strings or false while no user is logged in. On first use
 * the object restores the cached record, or else migrates a legacy record from OldSPUtils and
 * deletes the old keys. login and bindPhoneLogin store the record, post LiveDataBus events,
 * request a card number in the background and upload a push token. The updateUserInfo overloads
 * replace or patch the record and post USER_INFO_UPDATE, and logout clears the state and unbinds
 * the token.
 */
package com.fenvolin.common.manager

import android.text.TextUtils
import cn.jpush.android.api.JPushInterface
import com.fenvolin.common.api.ICommonApi
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.model.LoginAccount
import com.fenvolin.common.model.LoginBaseInfo
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.utils.CustomPushUtils
import com.fenvolin.common.utils.OldSPUtils
import com.fenvolin.common.utils.PushTokenUtil
import com.fenvolin.common.utils.ValidateUtil

object UserInfoManager {

    /**
     * Single in-memory copy of the user record; init, login, bindPhoneLogin and both
     * updateUserInfo overloads set or edit it and then save it under the cache key, while logout
     * nulls it and removes that key.
     */
    private var mLoginInfo: LoginInfo? = null
    private const val STR_DEFAULT_VALUE = ""

    @Volatile
    private var mIsLogin = false

    /**
     * The one cache key under which the whole LoginInfo is saved, restored and removed.
     */
    private const val USER_CENTER_LOGIN_ACCOUNT = "USER_CENTER_LOGIN_ACCOUNT"

    /**
     * Filled in the background by selfOpenCard or set directly by setCardNo and setSelfCardNo;
     * logout resets it to null.
     */
    private var cardNo: String? = null

    /**
     * Sends a request built from the common params and, on success, stores the returned cardNo
     * only if it is non-empty, so an empty reply keeps the earlier number. A null client or API
     * ends the safe-call chain and sends nothing, and the method returns before any reply arrives.
     */
    private fun selfOpenCard() {
        val map = BaseRequestParam().addCommonParamWithMap()
        val apiClient = ApiClient.getInstance()
        val iCommonApi = apiClient?.createRetrofit(ICommonApi::class)
        iCommonApi?.selfOpenCard(map)?.compose(NetworkScheduler.compose())?.subscribeData({
            if (!TextUtils.isEmpty(it?.cardNo)) {
                cardNo = it!!.cardNo
            }
        })
    }

    /**
     * Runs once, on first access to the object. Kotlin runs property initializers and init blocks
     * in textual order, so the fields above already hold their defaults when login is called from
     * here; moving one below init would rerun its initializer and overwrite what init set.
     */
    init {
        mLoginInfo = CacheDataUtil.getData(USER_CENTER_LOGIN_ACCOUNT, LoginInfo::class.java)
        // Migration runs only when the cache has no record and the legacy store still has a
        // non-empty account id; the legacy keys are deleted afterwards, so a later start reads the
        // cached record instead.
        if (mLoginInfo == null && !OldSPUtils.getIns().get("user_login_account_id", "").isNullOrEmpty()
        ) {
            mLoginInfo = LoginInfo()
            mLoginInfo!!.loginAccount = LoginAccount()
            mLoginInfo!!.baseInfo = LoginBaseInfo()
            //兼容老数据
            mLoginInfo!!.status = OldSPUtils.getIns().get("user_account_status", -1)
            mLoginInfo!!.loginAccount!!.loginAccountId = OldSPUtils.getIns().get("user_login_account_id", "")
            mLoginInfo!!.loginAccount!!.loginName = OldSPUtils.getIns().get("user_login_name", "")
            mLoginInfo!!.loginAccount!!.gender = OldSPUtils.getIns().get("user_gender", "")
            mLoginInfo!!.loginAccount!!.nickName = OldSPUtils.getIns().get("user_nick_name", "")
            mLoginInfo!!.loginAccount!!.remark = OldSPUtils.getIns().get("user_remark", "")
            mLoginInfo!!.loginAccount!!.avatar = OldSPUtils.getIns().get("user_avatar_url", "")
            mLoginInfo!!.loginAccount!!.level = (OldSPUtils.getIns().get("user_level", -1)).toString()
            // The legacy flag is stored as text: "1" gives true, any other integer gives false,
            // and text that is not an integer makes toInt throw.
            mLoginInfo!!.loginAccount!!.isRealName =
                OldSPUtils.getIns().get(
                    "user_real_name_verified",
                    "0"
                ).toInt() == 1
            mLoginInfo!!.baseInfo!!.loginToken = OldSPUtils.getIns().get("user_login_token", "")
            mLoginInfo!!.baseInfo!!.authToken = OldSPUtils.getIns().get("user_auth_token", "")
            mLoginInfo!!.baseInfo!!.pushToken = OldSPUtils.getIns().get("user_push_token", "")
            mLoginInfo!!.baseInfo!!.userId = OldSPUtils.getIns().get("user_uid", "")
            mLoginInfo!!.baseInfo!!.channelType = OldSPUtils.getIns().get("user_channel_type", 0)
            // login saves the rebuilt record under the cache key, sets mIsLogin, posts the events
            // and starts the card and push-token steps, all before the legacy keys are removed.
            login(mLoginInfo)

            OldSPUtils.getIns().removeKey("user_account_status")
            OldSPUtils.getIns().removeKey("user_login_account_id")
            OldSPUtils.getIns().removeKey("user_login_name")
            OldSPUtils.getIns().removeKey("user_gender")
            OldSPUtils.getIns().removeKey("user_nick_name")
            OldSPUtils.getIns().removeKey("user_remark")
            OldSPUtils.getIns().removeKey("user_avatar_url")
            OldSPUtils.getIns().removeKey("user_level")
            OldSPUtils.getIns().removeKey("user_real_name_verified")
            OldSPUtils.getIns().removeKey("user_login_token")
            OldSPUtils.getIns().removeKey("user_auth_token")
            OldSPUtils.getIns().removeKey("user_push_token")
            OldSPUtils.getIns().removeKey("user_uid")
            OldSPUtils.getIns().removeKey("user_channel_type")
        }
        // Also covers the case where the cache already had a record; after a migration login has
        // already set the same value.
        mIsLogin = mLoginInfo != null
    }

    fun isLogin(): Boolean = mIsLogin

    fun getCardNo(): String? {
        return cardNo
    }

    fun setCardNo(cardNo: String?) {
        this.cardNo = cardNo
    }

    /**
     * 获取登陆用户的唯一标识
     */
    fun getLoginAccountId(): String =
        if (!mIsLogin) {
            STR_DEFAULT_VALUE
        } else mLoginInfo?.loginAccount?.loginAccountId ?: STR_DEFAULT_VALUE

    /**
     * 获取登陆用户的登录名
     */
    fun getLoginName(): String =
        if (!mIsLogin) {
            STR_DEFAULT_VALUE
        } else mLoginInfo?.loginAccount?.loginName ?: STR_DEFAULT_VALUE

    /**
     * 获取登陆用户的昵称
     */
    val nickName: String
        get() = if (!mIsLogin) {
            STR_DEFAULT_VALUE
        } else mLoginInfo?.loginAccount?.nickName ?: STR_DEFAULT_VALUE

    /**
     * 获取登陆用户的个人简介
     */
    val signature: String
        get() = if (!mIsLogin) {
            STR_DEFAULT_VALUE
        } else mLoginInfo?.loginAccount?.signature ?: STR_DEFAULT_VALUE


    /**
     * 获取登陆用户的头像url
     */
    val avatar: String
        get() = if (!mIsLogin) {
            STR_DEFAULT_VALUE
        } else mLoginInfo?.loginAccount?.avatar ?: STR_DEFAULT_VALUE

    /**
     * 获取身份认证状态，是否实名认证过
     */
    val isRealName: Boolean
        get() = if (!mIsLogin) {
            false
        } else mLoginInfo?.loginAccount?.isRealName ?: false

    /**
     * Unlike the field getters, this returns the record even when mIsLogin is false, and it hands
     * back the instance the manager holds, so changes made through it are not saved to the cache.
     */
    fun getLoginInfo(): LoginInfo? = mLoginInfo

    /**
     * 获取登陆用户的登录token
     */
    val loginToken: String
        get() = if (!mIsLogin) {
            STR_DEFAULT_VALUE
        } else if (mLoginInfo?.baseInfo != null) {
            mLoginInfo?.baseInfo?.loginToken ?: STR_DEFAULT_VALUE
        } else {
            STR_DEFAULT_VALUE
        }

    /**
     * 获取登陆用户的默认支付方式
     *
     * @return 支付方式
     */
    val defaultPayChannel: String
        get() = if (!mIsLogin) {
            STR_DEFAULT_VALUE
        } else {
            // A null or empty defaultPayChannel both give the empty default.
            mLoginInfo?.loginAccount?.defaultPayChannel?.let {
                if (TextUtils.isEmpty(it)) {
                    STR_DEFAULT_VALUE
                } else {
                    it
                }
            } ?: STR_DEFAULT_VALUE
        }

    /**
     * 获取登陆用户的性别
     */
    val userGender: String
        get() = if (!mIsLogin) {
            STR_DEFAULT_VALUE
        } else mLoginInfo?.loginAccount?.let {
            // A logged-in account whose gender is null reports "1"; only a missing loginAccount
            // gives the empty default.
            it.gender ?: "1"
        } ?: STR_DEFAULT_VALUE

    /**
     * 存储登陆用户的信息，并更改登陆状态
     *
     * @param loginInfo
     */
    fun login(loginInfo: LoginInfo?) {
        // Accepts null: mIsLogin then becomes false, null is saved under the cache key and both
        // events carry null. Both LOGIN_SUCCESS and BIND_PHONE_SUCCESS are posted on every call.
        mLoginInfo = loginInfo
        mIsLogin = loginInfo != null
        CacheDataUtil.saveData(USER_CENTER_LOGIN_ACCOUNT, mLoginInfo)
        LiveDataBus.getInstance().with("LOGIN_SUCCESS", LoginInfo::class.java).postValue(mLoginInfo)
        LiveDataBus.getInstance().with("BIND_PHONE_SUCCESS", LoginInfo::class.java).postValue(mLoginInfo)
        selfOpenCard()
        // 优先bindPushId
        var pushToken = if (!CustomPushUtils.getSPUserCenterJPushToken().isNullOrEmpty()) {
            CustomPushUtils.getSPUserCenterJPushToken()
        } else {
            // 如果bindPushId为空，判断registrationID是否为空，如果不为空就用registrationID
            val registrationId = JPushInterface.getRegistrationID(BaseApp.appContext)
            if (!registrationId.isNullOrEmpty()) {
                JPushInterface.getRegistrationID(BaseApp.appContext)
            } else {
                // 如果registrationID为空，就用已经存过的pushToken
                CacheDataUtil.getPushToken()?.run {
                    return@run this
                } ?: run {
                    return@run ""
                }
            }
        }
        // An empty result skips the upload; unlike bindPhoneLogin, this path does not write the
        // chosen token back to the cache.
        if (pushToken.isNotEmpty()) {
            PushTokenUtil().uploadTokenWithLogin(pushToken)
        }
    }

    /**
     * 只用于绑定手机
     * 存储登陆用户的信息，并更改登陆状态
     *
     * @param loginInfo
     */
    fun bindPhoneLogin(loginInfo: LoginInfo?) {
        // Same steps and events as login; the only difference is that the chosen push token is
        // also cached below.
        mLoginInfo = loginInfo
        mIsLogin = loginInfo != null
        CacheDataUtil.saveData(USER_CENTER_LOGIN_ACCOUNT, mLoginInfo)
        LiveDataBus.getInstance().with("LOGIN_SUCCESS", LoginInfo::class.java).postValue(mLoginInfo)
        LiveDataBus.getInstance().with("BIND_PHONE_SUCCESS", LoginInfo::class.java).postValue(mLoginInfo)
        selfOpenCard()
        // 优先bindPushId
        var pushToken = if (!CustomPushUtils.getSPUserCenterJPushToken().isNullOrEmpty()) {
            CustomPushUtils.getSPUserCenterJPushToken()
        } else {
            // 如果bindPushId为空，判断registrationID是否为空，如果不为空就用registrationID
            val registrationId = JPushInterface.getRegistrationID(BaseApp.appContext)
            if (!registrationId.isNullOrEmpty()) {
                JPushInterface.getRegistrationID(BaseApp.appContext)
            } else {
                // 如果registrationID为空，就用已经存过的pushToken
                CacheDataUtil.getPushToken()?.run {
                    return@run this
                } ?: run {
                    return@run ""
                }
            }
        }
        if (pushToken.isNotEmpty()) {
            // Caching the token first gives a later login a fallback when the bind id and
            // registration ID are both empty.
            CacheDataUtil.setPushToken(pushToken)
            PushTokenUtil().uploadTokenWithLogin(pushToken)
        }

    }

    /**
     * 退出登录，清除数据，发送广播
     */
    fun logout() {
        // While logged out nothing is cleared, and no LOGOUT event or unbind is sent, so repeated
        // calls act only once.
        if (!mIsLogin) return
        mLoginInfo = null
        mIsLogin = false
        cardNo = null
        // With this key gone, the next start finds no cached record.
        CacheDataUtil.removeDataForKey(USER_CENTER_LOGIN_ACCOUNT)
        LiveDataBus.getInstance().with("LOGOUT", Boolean::class.java).postValue(true)
        PushTokenUtil().unBindUserToken()
    }

    /**
     * Same effect as setCardNo, but the parameter type does not allow null.
     */
    fun setSelfCardNo(no: String) {
        cardNo = no
    }

    /**
     * 替换登陆信息
     *
     * @param loginInfo
     */
    fun updateUserInfo(loginInfo: LoginInfo?) {
        // Replaces the record without touching mIsLogin, so passing null keeps isLogin true while
        // the field getters return their defaults; cardNo and the push token are left as they are.
        mLoginInfo = loginInfo
        CacheDataUtil.saveData(USER_CENTER_LOGIN_ACCOUNT, mLoginInfo)
        LiveDataBus.getInstance().with("USER_INFO_UPDATE", LoginInfo::class.java).postValue(mLoginInfo)
    }

    /**
     * 获取显示的用户名
     *
     * @param encrypt 是否对手机号做脱敏处理
     */
    fun getDisplayLoginName(encrypt: Boolean = true): String {
        if (!mIsLogin) {
            return STR_DEFAULT_VALUE
        }
        var loginName = STR_DEFAULT_VALUE
        val loginAccount = mLoginInfo?.loginAccount
        if (loginAccount != null) {
            loginName = loginAccount.loginName ?: STR_DEFAULT_VALUE

            // 判断是否是手机号码
            // 中间加空格
            if (ValidateUtil.isPhone(loginName)) {
                if (encrypt) {
                    loginName = ValidateUtil.mobileEncrypt(loginName)
                }
                val builder = StringBuilder(loginName)
                builder.insert(3, " ")
                builder.insert(8, " ")
                loginName = builder.toString()
            }
        }
        return loginName
    }

    /**
     * Always masks; call getDisplayLoginName(false) for the unmasked form with spaces.
     */
    val displayLoginName: String
        get() = getDisplayLoginName(true)

    /**
     * 更新用户信息，只更新不为null的参数
     *
     * @param avatar    用户头像
     * @param nickName  用户昵称
     * @param gender    用户性别
     * @param signature 个人简介
     * @param realName  是否实名认证
     */
    fun updateUserInfo(avatar: String? = null, nickName: String? = null, gender: String? = null, signature: String? = null, realName: Boolean? = null) {
        // Returns without saving or posting an event when logged out or when the record has no
        // loginAccount.
        if (!mIsLogin) {
            return
        }
        val loginAccount = mLoginInfo?.loginAccount
        if (loginAccount != null) {
            // Each field is overwritten only when its argument is non-null, so an empty string
            // still replaces the old value.
            avatar?.run {
                loginAccount.avatar = avatar
            }
            gender?.run {
                loginAccount.gender = gender
            }
            nickName?.run {
                loginAccount.nickName = nickName
            }
            signature?.run {
                loginAccount.signature = signature
            }
            realName?.run {
                loginAccount.isRealName = realName
            }
            // One save and one USER_INFO_UPDATE event follow all edits, even when every argument
            // was null.
            CacheDataUtil.saveData(USER_CENTER_LOGIN_ACCOUNT, mLoginInfo)
            LiveDataBus.getInstance().with("USER_INFO_UPDATE", LoginInfo::class.java).postValue(mLoginInfo)
        }
    }
}
