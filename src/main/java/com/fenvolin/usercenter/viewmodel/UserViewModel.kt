/*
 * Backs the user-center screens with login by phone, code or password, Alipay and WeChat
 * authorization, phone binding and unbinding, real-name submission, coupons, the card pack and
 * avatar upload. Almost every public method builds a request map with
 * BaseRequestParam().addCommonParamWithMap, adds NetworkScheduler.compose(), subscribes through
 * subscribeData with this ViewModel as owner, and posts the outcome to one MutableLiveData that a
 * screen observes, often with a toast on failure. Phone numbers, passwords and identity fields
 * pass through AES.encryptToAESSafe before sending. Both third-party paths end in thirdAuth:
 * Alipay through a sign request and a worker-thread AuthTask, WeChat through a one-shot local
 * broadcast. loadCardPack zips three requests and flattens them into one display list with a
 * placeholder item for each empty group.
 */
package com.fenvolin.usercenter.viewmodel

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.jpush.android.api.JPushInterface

import com.alipay.sdk.app.AuthTask
import com.baidu.ocr.sdk.model.IDCardResult
import com.fenvolin.common.base.BaseActivity
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.LoginAccount
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.common.model.RealUserInfo
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.AES
import com.fenvolin.common.utils.CustomPushUtils
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.usercenter.model.BaseCardPackItem
import com.fenvolin.usercenter.model.BindPhoneInfo
import com.fenvolin.usercenter.model.CommonCardInfo
import com.fenvolin.usercenter.model.CouponCardInfo
import com.fenvolin.usercenter.model.ThirdAuthInfo
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI

import io.reactivex.rxjava3.core.Observable

import java.io.File
import java.lang.ref.WeakReference

import com.fenvolin.usercenter.wechat.WeChatManager
import com.fenvolin.usercenter.api.ApiService

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 用户中心ViewModel
 */
class UserViewModel(mApplication: Application) : BaseViewModel(mApplication) {
    /**
     * Uses the client's default base URL; the !! means ApiClient.getInstance() must return
     * non-null, or building this ViewModel throws NullPointerException.
     */
    private val api: ApiService = ApiClient.getInstance()!!.createRetrofit(ApiService::class)
    /**
     * Reads its base URL from the JVM system property "transit.upload.url" and uses the literal
     * only when that property is unset; uploadHeadIcon is the one caller.
     */
    private val uploadApi: ApiService = ApiClient.getInstance()!!.createRetrofit(ApiService::class, System.getProperty("transit.upload.url", "https://upload.transit.example"))

    // 验证码发送状态
    val verifyCodeResult = MutableLiveData<Boolean>()

    // 重置密码状态
    val modifyPasswordResult = MutableLiveData<Boolean>()

    // 手机号注册状态
    val phoneRegisterStatusResult = MutableLiveData<Int?>()

    /**
     * Holds the LoginInfo from a successful userLogin, or null after a failed one.
     */
    val loginResult = MutableLiveData<LoginInfo?>()

    /**
     * Holds the LoginAccount returned by updateUserInfo, or null when that request fails.
     */
    val accountResult = MutableLiveData<LoginAccount?>()

    // 退出登录状态
    val logoutResult = MutableLiveData<Boolean>()

    // 第三方登录状态
    val thirdAuthResult = MutableLiveData<ThirdAuthInfo?>()

    // 绑定手机号结果
    val bindPhoneResult = MutableLiveData<BindPhoneInfo>()

    // 微信绑定手机号状态
    val wechatBindPhoneResult = MutableLiveData<Boolean>()

    // 解绑手机号状态
    val unbindPhoneResult = MutableLiveData<Boolean>()

    // 实名信息
    val realUserInfoResult = MutableLiveData<RealUserInfo?>()

    // 实名信息提交状态
    val realSaveResult = MutableLiveData<Boolean>()

    // 实名状态
    val realNameStateResult = MutableLiveData<Boolean>()

    // 优惠券领取状态
    val couponReceiveResult = MutableLiveData<Boolean>()

    // 优惠券卡片列表
    val couponCardsResult = MutableLiveData<List<CouponCardInfo>?>()

    // 卡包列表
    val metroCardsResult = MutableLiveData<List<BaseCardPackItem>?>()

    // 是否有地铁卡
    val hasCardResult = MutableLiveData<Boolean>()

    /**
     * Sent as "operation" by sendVerificationCode and userLogin: "0" when AppConfig.IS_DEBUG is
     * set, "1" otherwise.
     */
    private val operationFlag = if (AppConfig.IS_DEBUG) "0" else "1"

    private val baseUrl = "https://upload.transit.example"

    /**
     * couponType values for getCouponCards. parseCardPack and parseCouponRecords only test for
     * monthCardType, so any other type string is handled as a ride coupon.
     */
    val monthCardType = "2"
    val couponCardType = "1"

    /**
     * Null means either a failed request or a null payload; observers cannot tell the two apart.
     */
    val totalScoreValue = MutableLiveData<Int?>()

    /**
     * Fetches the total score with only the common parameters and posts it, or null when the
     * payload is null or the request fails.
     */
    fun loadTotalScore() {
        subscribeData(api.getTotalScore(BaseRequestParam().addCommonParamWithMap())
            .compose(NetworkScheduler.compose()),
            this, {
                (it)?.let {
                    // postValue hands the value to the main thread, so it works whichever thread
                    // the callback runs on.
                    totalScoreValue.postValue(it)
                } ?: totalScoreValue.postValue(null)
            }, { _, message ->
                totalScoreValue.postValue(null)
                ToastUtil.showShort(message)
            })
    }

    /**
     * Posts the real-name record from realShow, or null with a toast when the request fails.
     */
    fun loadRealUserInfo() {
        subscribeData(api.realShow(BaseRequestParam().addCommonParamWithMap())
            .compose(NetworkScheduler.compose()),
            this, {
                realUserInfoResult.postValue(it)
            }, { _, message ->
                realUserInfoResult.postValue(null)
                ToastUtil.showShort(message)
            })
    }


    //发送验证码
    fun sendVerificationCode(phone: String) {
        // Only the phone number is encrypted; operationFlag goes in plain.
        val bodyMap = mapOf<String, String?>(
            "mobile" to AES.encryptToAESSafe(phone),
            "operation" to operationFlag
        )

        // verifyCodeResult becomes true as soon as the server accepts the request; the returned
        // payload is not inspected.
        subscribeData(api.verificationCode(BaseRequestParam().addCommonParamWithMap(bodyMap))
            .compose(NetworkScheduler.compose()),
            this, {
                verifyCodeResult.postValue(true)
            }, { _, message ->
                verifyCodeResult.postValue(false)
                ToastUtil.showShort(message)
            })
    }

    //登录
    fun userLogin(phone: String?, channelType: Int?, verifyCode: String?, password: String?) {
        // Null arguments turn into empty strings before encryption, and a null channelType is sent
        // as 0. pushToken carries the JPush registration ID read at call time.
        val bodyMap = BaseRequestParam().addCommonParamWithMap(
            mapOf(
                "mobile" to AES.encryptToAESSafe(phone ?: ""),
                "password" to AES.encryptToAESSafe(password ?: ""),
                "verifyCode" to (verifyCode ?: ""),
                "pushToken" to JPushInterface.getRegistrationID(BaseApp.getAppContext()),
                "channelType" to (channelType ?: 0),
                "operation" to operationFlag
            )
        )

        subscribeData(api.userLogin(bodyMap)
            .compose(NetworkScheduler.compose()),
            this, {
                // Push-token upload and UserInfoManager.login are both called before loginResult
                // is posted.
                CustomPushUtils.uploadPushTokenAfterLogin()
                UserInfoManager.login(it)
                loginResult.postValue(it)
            }, { _, message ->
                loginResult.postValue(null)
                ToastUtil.showShort(message)
            })
    }


    //退出登录
    fun logout() {
        // Posts true when the logout request succeeds and false with a toast when it fails.
        subscribeData(api.userLogout(BaseRequestParam().addCommonParamWithMap())
            .compose(NetworkScheduler.compose()),
            this, {
                logoutResult.postValue(true)
            }, { _, message ->
                logoutResult.postValue(false)
                ToastUtil.showShort(message)
            })
    }

    //重置密码
    fun modifyPassword(phone: String, verificationCode: String, modifyPassword: String) {
        // Only the phone is encrypted; the code and the new password go as given, and checkVcode
        // is always true.
        val bodyMap = mapOf<String, Any?>(
            "mobile" to AES.encryptToAESSafe(phone),  //AES 加密
            "verificationCode" to verificationCode,   //验证码
            "modifyPassword" to modifyPassword,   //明文密码
            "checkVcode" to true
        )

        subscribeData(api.modifyPassword(BaseRequestParam().addCommonParamWithMap(bodyMap))
            .compose(NetworkScheduler.compose()),
            this, {
                modifyPasswordResult.postValue(true)
                // The only method in this class that shows a toast on success as well as on
                // failure.
                ToastUtil.showShort("密码修改成功")
            }, { _, message ->
                modifyPasswordResult.postValue(false)
                ToastUtil.showShort(message)
            })
    }

    /**
     * 第三方授权
     */
    fun thirdAuth(authCode: String, userId: String, channelType: Int) {
        // channelType is turned into a string here, unlike bindAlipay and unbindPhone, which send
        // it as an Int.
        val bodyMap = BaseRequestParam()
            .addCommonParamWithMap(
                mapOf(
                    "authCode" to authCode,
                    "channelType" to "$channelType"
                )
            )

        subscribeData(api.thirdAuth(bodyMap)
            .compose(NetworkScheduler.compose()),
            this, {
                // userId and loginInfo both come from the response, so a null payload still
                // produces a ThirdAuthInfo with null fields plus the given channelType.
                val authInfo = ThirdAuthInfo()
                authInfo.loginInfo = it
                authInfo.userId = it?.baseInfo?.userId
                authInfo.channelType = channelType
                thirdAuthResult.postValue(authInfo)
                // Also published on the "LOGIN_SUCCESS" bus channel, so other observers get the
                // LoginInfo without holding this ViewModel; the payload may be null. On failure
                // only a null is posted to thirdAuthResult, with no toast.
                LiveDataBus.getInstance().with("LOGIN_SUCCESS", LoginInfo::class.java)
                    .postValue(it)
            }, { code, message ->
                thirdAuthResult.postValue(null)
            })
    }

    /**
     * 绑定手机号
     */
    fun bindAlipay(
        phone: String? = "",
        verifyCode: String? = "",
        password: String? = "",
        userId: String? = "",
        channelType: Int,
        verifyFlag: String = "1"
    ) {
        // Every nullable argument falls back to an empty string before encryption or sending;
        // verifyFlag defaults to "1" and channelType is required.
        val bodyMap = BaseRequestParam().addCommonParamWithMap(
            mapOf(
                "mobile" to AES.encryptToAESSafe(phone ?: ""),
                "password" to AES.encryptToAESSafe(password ?: ""),
                "verifyCode" to (verifyCode ?: ""),
                "channelType" to channelType,
                "userId" to (userId ?: ""),
                "verifyFlag" to verifyFlag
            )
        )

        subscribeData(api.bindAlipay(bodyMap)
            .compose(NetworkScheduler.compose()),
            this, {
                // Assigning value (setValue) has to run on the main thread, unlike the postValue
                // used by the other result fields.
                bindPhoneResult.value = BindPhoneInfo().apply {
                    success = true
                    // A successful bind is reported with errorCode "0", so an observer can branch
                    // on errorCode alone.
                    errorCode = "0"
                    loginInfo = it
                }
            }, { code, message ->
                ToastUtil.showShort(message)
                // Copies the server's code and message so the observer can react to specific error
                // codes; the toast has already been shown.
                val info = BindPhoneInfo()
                info.errorCode = code
                info.errorMsg = message
                info.success = false
                bindPhoneResult.value = info
            })
    }

    /**
     * Copies string fields out of a loosely typed map. A missing key gives null. A value that is
     * not a String throws ClassCastException, which the catch absorbs, so fields assigned earlier
     * keep their values and the rest stay null.
     */
    private fun parseCommonCard(map: Map<String, Any?>): CommonCardInfo {
        val data = CommonCardInfo()
        try {
            data.userId = map["userId"] as String?
            data.cardNo = map["cardNo"] as String?
            data.thridAppId = map["thridAppId"] as String?
            data.cardData = map["cardData"] as String?
            data.cardStatus = map["cardStatus"] as String?
            data.cashBalance = map["cashBalance"] as String?
            data.walletStatus = map["walletStatus"] as String?
            data.cardType = map["cardType"] as String?
            data.wexinCardNo = map["wexinCardNo"] as String?
            data.authToken = map["authToken"] as String?
        } catch (e: Exception) {
            // Errors are only printed; the caller always gets a CommonCardInfo, possibly partly
            // filled.
            e.printStackTrace()
        }

        return data
    }


    /**
     * 检查微信是否绑定手机号
     */
    fun checkBindPhoneByWechat(phone: String, channelType: Int) {
        // Checks whether the phone is already bound for the given channel; the phone is encrypted
        // and channelType is sent as an Int.
        val bodyMap = BaseRequestParam().addCommonParamWithMap(
            mapOf(
                "mobile" to AES.encryptToAESSafe(phone),
                "channelType" to channelType
            )
        )

        subscribeData(api.checkBindPhoneByWechat(bodyMap)
            .compose(NetworkScheduler.compose()),
            this, {
                // Only the success path posts. On failure wechatBindPhoneResult keeps its previous
                // value and only a toast is shown.
                wechatBindPhoneResult.postValue(it)
            }, { _, message ->
                ToastUtil.showShort(message)
            })
    }

    // 检查是否安装支付宝
    fun isAlipayInstalled(context: Context): Boolean {
        // Counts Alipay as installed when some activity can resolve the alipays: URI; no intent is
        // started.
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val componentName = intent.resolveActivity(context.packageManager)
        return componentName != null
    }

    /**
     * 支付宝授权登录
     */
    fun loginWithAlipay(activity: BaseActivity) {
        // Fetches a server-signed auth string for this product id, then runs the Alipay auth flow
        // with it. The ViewModel's loading dialog shown next is dismissed in both callbacks,
        // before the auth starts.
        val productId = "transitapp"
        showLoadingDialog()
        subscribeData(api.thirdSignParams(productId)
            .compose(NetworkScheduler.compose()),
            this, { it ->
                dismissLoadingDialog()
                // The activity is looked up once, before auth begins; if it has already been
                // collected, the thread ends without doing anything.
                val handler = WeakReference(activity)
                // authV2 blocks until the user finishes in Alipay, so it runs on a new thread
                // rather than the callback's thread.
                Thread {
                    if (handler.get() != null) {
                        val alipay = AuthTask(activity)
                        // The false argument tells the SDK not to show its own loading view; the
                        // result map is read by the keys "resultStatus" and "result".
                        val result = alipay.authV2(it, false)
                        val resultStatus = result["resultStatus"]
                        val resultStr = result["result"]
                        // Only a resultStatus of "9000" goes on to parse the result. Any other
                        // status just dismisses the activity's loading dialog on the UI thread.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // Splits the result on "&" and reads fields by position and fixed
                            // prefix length, so it needs at least seven fields. Fewer fields, or a
                            // field shorter than its offset, throws on this worker thread.
                            val items =
                                resultStr!!.split("&".toRegex())
                                    .toTypedArray()
                            // Drops the first 12 characters of the second field. A 15-character
                            // field ending in "200" yields "200", which is the only value that
                            // proceeds.
                            val auth_code = items[1].substring(12)
                            if (TextUtils.equals(auth_code, "200")) {
                                // The fourth field loses 10 leading characters to give authCode,
                                // and the seventh loses 8 to give userId.
                                val authCode = items[3].substring(10)
                                val userId = items[6].substring(8)
                                // Called from the worker thread. thirdAuth only subscribes, and
                                // its results reach the UI through postValue; channel 1 marks
                                // Alipay, and weChatAuth passes 2.
                                thirdAuth(authCode, userId, 1)
                            } else {
                                // dismissLoadingDialog here is the activity's own method, run on
                                // its UI thread, not the ViewModel's dismissLoadingDialog used
                                // above.
                                handler.get()!!.runOnUiThread(Runnable {
                                    activity.dismissLoadingDialog()
                                })
                            }
                        } else {
                            handler.get()!!.runOnUiThread(Runnable {
                                activity.dismissLoadingDialog()
                            })
                        }
                    }
                }.start()
            }, { _, _ ->
                dismissLoadingDialog()
                // Shown only when the sign-parameter request fails; failures inside the auth flow
                // are silent.
                ToastUtil.showShort("支付宝登录失败")
            })
    }

    /**
     * 是否安装微信
     */
    fun isWeChatInstalled(): Boolean {
        // Delegates to the IWXAPI held by WeChatManager.
        val iwxApi: IWXAPI = WeChatManager.getInstance().getWxApi()
        return iwxApi.isWXAppInstalled
    }

    /**
     * 微信授权登录
     */
    fun weChatAuth() {
        // Registers the app id, sends a SendAuth request with fixed scope and state, then waits
        // for a local broadcast "WX_AUTH_ACTION" that carries the code in "WX_AUTH_CODE" and the
        // result in "WX_AUTH_ERROR_CODE".
        val wxapi = WeChatManager.getInstance().getWxApi()
        val intentFilter = IntentFilter()
        intentFilter.addAction("WX_AUTH_ACTION")
        wxapi.registerApp("YOUR_WECHAT_APP_ID")
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "xian_wechat_auth"
        wxapi.sendReq(req)
        //注册广播接收器
        LocalBroadcastManager.getInstance(BaseApp.getAppContext())
            .registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if (TextUtils.equals(intent.action, "WX_AUTH_ACTION")) {
                        val outerCode = intent.getStringExtra("WX_AUTH_CODE") ?: ""
                        // A missing error extra reads as -1, so only an explicit 0 together with a
                        // non-empty code leads to thirdAuth with channel 2.
                        val errorCode = intent.getIntExtra("WX_AUTH_ERROR_CODE", -1)
                        if (errorCode == 0 && !TextUtils.isEmpty(outerCode)) {
                            thirdAuth(outerCode, "", 2)
                        }
                    }
                    // Removes itself after the first delivery, success or not, so each weChatAuth
                    // call handles exactly one reply.
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
                }
            }, intentFilter)
    }

    /**
     * 合并地铁卡、周月卡、乘车券，每类最多取三条，没有则放占位项
     */
    fun mergeCardPackItems(
        selfCardItem: BaseCardPackItem,
        monthCardItems: List<BaseCardPackItem>,
        couponCardItems: List<BaseCardPackItem>
    ): List<BaseCardPackItem> {
        // Output order is fixed: metro card slot, then month cards, then coupons. Example: a metro
        // card item, five month items and no coupons give [metro, m0, m1, m2, coupon placeholder],
        // five items in all.
        val cardPackList = mutableListOf<BaseCardPackItem>()
        // Type 1 marks the no-card result of parseSelfCardPack; it is replaced by a fresh titled
        // placeholder, while any other item (type 4 with a card, or a bare default item) is added
        // unchanged.
        if (selfCardItem.type == 1) {
            val item = BaseCardPackItem().apply {
                type = 1
                groupTitle = "地铁卡"
                showTitle = true
                groupCount = 0
            }
            cardPackList.add(item)
        } else {
            cardPackList.add(selfCardItem)
        }
        // parseCardPack already returns a one-item placeholder list when there are no records, so
        // in the loadCardPack flow this branch also passes that placeholder through.
        if (monthCardItems.isNotEmpty()) {
            // Keeps at most the first three items; lists of three or fewer are copied whole.
            if (monthCardItems.size > 3) {
                cardPackList.add(monthCardItems[0])
                cardPackList.add(monthCardItems[1])
                cardPackList.add(monthCardItems[2])
            } else {
                cardPackList.addAll(monthCardItems)
            }
        } else {
            cardPackList.add(
                BaseCardPackItem().apply {
                    type = 2
                    groupTitle = "周月卡"
                    groupCount = 0
                    showTitle = true
                }
            )
        }
        // Same three-item cap and placeholder rule as the month cards, with type 3 and the coupon
        // title.
        if (couponCardItems.isNotEmpty()) {
            if (couponCardItems.size > 3) {
                cardPackList.add(couponCardItems[0])
                cardPackList.add(couponCardItems[1])
                cardPackList.add(couponCardItems[2])
            } else {
                cardPackList.addAll(couponCardItems)
            }
        } else {
            cardPackList.add(
                BaseCardPackItem().apply {
                    type = 3
                    groupTitle = "乘车券"
                    groupCount = 0
                    showTitle = true
                }
            )
        }
        return cardPackList
    }

    /**
     * 加载卡包（地铁卡、周月卡、乘车券）
     */
    fun loadCardPack() {
        // The metro card request sends channelType 0. Both coupon requests ask for page 1, 20
        // records, enabled only, and differ only in couponType.
        val metroCardsMap = BaseRequestParam().addCommonParamWithMap(mapOf("channelType" to 0))
        val monthCardsMap = BaseRequestParam().addCommonParamWithMap(
            mapOf(
                "couponType" to monthCardType,
                "current" to 1,
                "size" to 20,
                "enable" to "1"
            )
        )
        val couponCardsMap = BaseRequestParam().addCommonParamWithMap(
            mapOf(
                "couponType" to couponCardType,
                "current" to 1,
                "size" to 20,
                "enable" to "1"
            )
        )
        // zip emits once, after all three requests have each emitted. An error from any one of
        // them skips the combiner and goes to the error handler, which shows the default
        // placeholders.
        Observable.zip(
            api.getMetroCards(metroCardsMap),
            api.getCouponCards(monthCardsMap),
            api.getCouponCards(couponCardsMap)
        ) { selfCardRes, monthCardRes, couponRes ->
            var cardPackList = emptyList<BaseCardPackItem>()
            // Any exception while parsing, such as an unexpected map shape, leaves cardPackList
            // empty. Observers then get an empty list rather than the three placeholders from the
            // error path.
            try {
                var selfCardItem = BaseCardPackItem()
                // A response that is unsuccessful or has no data falls back to a bare
                // BaseCardPackItem or an empty list, which mergeCardPackItems turns into
                // placeholders.
                if (selfCardRes.success && selfCardRes.data != null) {
                    selfCardItem = parseSelfCardPack(selfCardRes.data as Map<String, Any>)
                }
                var monthCardItems = emptyList<BaseCardPackItem>()
                if (monthCardRes.success && monthCardRes.data != null) {
                    monthCardItems = parseCardPack(monthCardRes.data as Map<String, Any>, monthCardType)
                }
                var couponCardItems = emptyList<BaseCardPackItem>()
                if (couponRes.success && couponRes.data != null) {
                    couponCardItems = parseCardPack(couponRes.data as Map<String, Any>, couponCardType)
                }
                cardPackList = mergeCardPackItems(selfCardItem, monthCardItems, couponCardItems)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The value of the last expression is what zip emits downstream.
            cardPackList
        }
            .compose(NetworkScheduler.compose())
            .subscribe({
                // posts the merged list, which holds at least three items unless parsing threw.
                metroCardsResult.postValue(it)
            }, {
                ToastUtil.showShort("小主请稍后再试")
                // The network-error path posts the three placeholder groups from
                // buildDefaultCardPackItems, so the UI still shows every group header.
                metroCardsResult.postValue(buildDefaultCardPackItems())
            })
    }

    /**
     * 解析自助卡包（地铁卡），取第一条
     */
    private fun parseSelfCardPack(dataMap: Map<String, Any?>): BaseCardPackItem {
        // Drills into selfCards.cardList and requires a non-empty list. Example: two cards give
        // type 4, metroCard parsed from the first card, and groupCount 2. With no cards the item
        // comes back as type 1, which mergeCardPackItems replaces with a titled placeholder.
        val item = BaseCardPackItem()
        if (dataMap["selfCards"] != null && dataMap["selfCards"] is Map<*, *> && (dataMap["selfCards"] as Map<*, *>)["cardList"] != null
            && (dataMap["selfCards"] as Map<*, *>)["cardList"] is List<*> && ((dataMap["selfCards"] as Map<*, *>)["cardList"] as List<*>).isNotEmpty()
        ) {
            item.type = 1
            item.groupTitle = "地铁卡"
            item.showTitle = true
            item.groupCount = 0
            // The cast is unchecked, so a non-map element only fails when list[0] is handed to
            // parseCommonCard; loadCardPack's try catches that.
            val list = (dataMap["selfCards"] as Map<*, *>)["cardList"] as List<Map<String, Any?>>
            item.metroCard = parseCommonCard(list[0])
            item.groupCount = list.size
            item.type = 4
            item.groupTitle = "地铁卡"
        } else {
            item.type = 1
        }
        return item
    }

    /**
     * 解析卡包列表（周月卡/乘车券）
     */
    private fun parseCardPack(dataMap: Map<String, Any?>?, type: String): List<BaseCardPackItem> {
        // Returns one item per record when "records" is a non-empty list. Otherwise it returns a
        // single placeholder: type 2 with the month title for monthCardType, type 3 with the
        // coupon title for anything else.
        return if (dataMap != null && dataMap["records"] != null && dataMap["records"] is List<*> && (dataMap["records"] as List<*>).isNotEmpty()
        ) {
            parseCouponRecords(dataMap, type)
        } else {
            val item = BaseCardPackItem()
            item.type = if (TextUtils.equals(type, monthCardType)) 2 else 3
            item.showTitle = true
            item.groupTitle = if (TextUtils.equals(type, monthCardType)) "周月卡" else "乘车券"
            item.groupCount = 0
            mutableListOf(item)
        }
    }

    /**
     * Builds one item per record: type 5 for month cards and 6 for coupons. Only the first item
     * has showTitle set, so the group header is drawn once. Every item carries the same groupCount
     * from "total".
     */
    private fun parseCouponRecords(
        dataMap: Map<String, Any?>,
        type: String
    ): MutableList<BaseCardPackItem> {
        val items = mutableListOf<BaseCardPackItem>()
        val monthCardList = dataMap["records"] as List<Map<String, Any?>>
        if (monthCardList.isNotEmpty()) {
            for (i in monthCardList.indices) {
                val couponCard = parseCouponCard(monthCardList[i])
                items.add(BaseCardPackItem().apply {
                    this.type = if (TextUtils.equals(type, monthCardType)) 5 else 6
                    showTitle = i == 0
                    groupTitle = if (TextUtils.equals(type, monthCardType)) "周月卡" else "乘车券"
                    // total must be a Double or absent; 7.0 becomes 7 on every item, a missing
                    // total gives 0, and any other numeric type throws ClassCastException.
                    groupCount = (dataMap["total"] as Double?)?.toInt() ?: 0
                    this.couponCard = couponCard
                })
            }
        }
        return items
    }

    /**
     * Builds the three empty groups (types 1, 2 and 3, groupCount 0) used when the card pack
     * request fails.
     */
    private fun buildDefaultCardPackItems(): MutableList<BaseCardPackItem> {
        val items = mutableListOf<BaseCardPackItem>()
        items.add(BaseCardPackItem().apply {
            type = 1
            groupTitle = "地铁卡"
            showTitle = true
            groupCount = 0
        })
        items.add(BaseCardPackItem().apply {
            type = 2
            groupTitle = "周月卡"
            groupCount = 0
            showTitle = true
        })
        items.add(BaseCardPackItem().apply {
            type = 3
            groupTitle = "乘车券"
            groupCount = 0
            showTitle = true
        })
        return items
    }


    /**
     * 检查号码是否注册
     */
    fun checkPhoneRegistered(phone: String) {
        // The phone is encrypted and channelType is fixed at 0.
        val bodyMap = mapOf<String, Any?>(
            "mobile" to AES.encryptToAESSafe(phone),
            "channelType" to 0
        )

        subscribeData(
            api.checkPhoneRegistered(BaseRequestParam().addCommonParamWithMap(bodyMap))
                .compose(NetworkScheduler.compose()),
            this, {
                // Null is posted both when status is missing and on failure, so observers read
                // null as unknown rather than as not registered.
                val data = it?.status
                if (data != null) {
                    phoneRegisterStatusResult.postValue(data)
                } else {
                    phoneRegisterStatusResult.postValue(null)
                }
            }, { _, message ->
                phoneRegisterStatusResult.postValue(null)
                ToastUtil.showShort(message)
            })
    }

    /**
     * Null arguments are sent as empty strings; the updated account, or null on failure, goes to
     * accountResult.
     */
    fun updateUserInfo(avatar: String?, nickName: String?) {
        val bodyMap = mapOf<String, String?>(
            "avatar" to (avatar ?: ""),
            "nickName" to (nickName ?: "")
        )

        subscribeData(api.updateUserInfo(BaseRequestParam().addCommonParamWithMap(bodyMap))
            .compose(NetworkScheduler.compose()),
            this, {
                accountResult.postValue(it)
            }, { _, message ->
                accountResult.postValue(null)
                ToastUtil.showShort(message)
            })
    }

    // 上传头像后的地址
    val headIconUrl = MutableLiveData<String?>()

    /**
     * Sends the file as a PNG multipart part named "imageFiles" through uploadApi. ".png" is
     * always appended, so "avatar.jpg" is sent as "avatar.jpg.png".
     */
    fun uploadHeadIcon(file: File) {
        val requestFile = RequestBody.create("image/png".toMediaTypeOrNull(), file)

        val multipartFile =
            MultipartBody.Part.createFormData("imageFiles", file.name + ".png", requestFile)

        subscribeData(uploadApi.updateHeadIcon(multipartFile)
            .compose(NetworkScheduler.compose()),
            this, {
                // The server returns a list of URLs; only the first is posted, and a null or empty
                // list counts as failure.
                if (it != null && it.isNotEmpty()) {
                    headIconUrl.postValue(it[0])
                } else {
                    headIconUrl.postValue(null)
                    ToastUtil.showShort("上传失败")
                }
            }, { code, message ->
                headIconUrl.postValue(null)
                ToastUtil.showShort("上传失败")
            })
    }

    /**
     * 解绑手机号
     */
    fun unbindPhone(phone: String, channelType: Int, code: String) {
        // Sends the encrypted phone, the channel type and the verification code.
        val bodyMap = BaseRequestParam().addCommonParamWithMap(
            mapOf(
                "mobile" to AES.encryptToAESSafe(phone),
                "channelType" to channelType,
                "verifyCode" to code
            )
        )

        subscribeData(api.unBindPhone(bodyMap)
            .compose(NetworkScheduler.compose()),
            this, {
                // Only success posts. On failure unbindPhoneResult is left unchanged and only the
                // toast is shown.
                unbindPhoneResult.postValue(true)
            }, { _, message ->
                ToastUtil.showShort(message)
            })
    }

    /**
     * 提交实名信息
     */
    fun submitRealName(
        frontResult: IDCardResult,
        backResult: IDCardResult,
        cardPositive: String,
        cardReverseSide: String
    ) {
        // Text fields from the two OCR results are encrypted. Gender, nation and the three dates
        // go in plain, with any run of eight digits rewritten as year-month-day, so "20150301"
        // becomes "2015-03-01"; text that does not match passes unchanged.
        subscribeData(api.realSave(
            BaseRequestParam().addCommonParamWithMap(
                mapOf(
                    "address" to AES.encryptToAESSafe(frontResult.address.toString()),
                    "cardPositive" to AES.encryptToAESSafe(cardPositive),
                    "cardReverseSide" to AES.encryptToAESSafe(cardReverseSide),
                    "fullName" to AES.encryptToAESSafe(frontResult.name.toString()),
                    "identityNumber" to AES.encryptToAESSafe(frontResult.idNumber.toString()),
                    "signOrganization" to AES.encryptToAESSafe(backResult.issueAuthority.toString()),
                    "gender" to frontResult.gender.toString(),//性别
                    "dateOfBirth" to frontResult.birthday.toString()
                        .replace("(\\d{4})(\\d{2})(\\d{2})".toRegex(), "$1-$2-$3"),
                    "nation" to frontResult.ethnic.toString(),
                    "validityStar" to backResult.signDate.toString()
                        .replace("(\\d{4})(\\d{2})(\\d{2})".toRegex(), "$1-$2-$3"),
                    "validityEnd" to backResult.expiryDate.toString()
                        .replace("(\\d{4})(\\d{2})(\\d{2})".toRegex(), "$1-$2-$3"),
                )
            )
        )
            .compose(NetworkScheduler.compose()),
            this, {
                // The comparison treats a null payload like false, so only an explicit true counts
                // as saved.
                if (it == true) {
                    realSaveResult.postValue(true)
                    //更新全局用户实名状态
                    UserInfoManager.updateUserInfo(realName = true)
                    // The global user state is updated before the bus event, so listeners on
                    // "USER_REAL_NAME_STATE_UPDATE" read the new flag.
                    LiveDataBus.getInstance()
                        .with("USER_REAL_NAME_STATE_UPDATE", Boolean::class.java).postValue(true)
                } else {
                    realSaveResult.postValue(false)
                }
            }, { _, message ->
                realSaveResult.postValue(false)
                ToastUtil.showShort(message)
            })
    }

    /**
     * 检查是否实名
     */
    fun checkRealAndArea() {
        // Reads "isRealName" from the response map; only a Boolean true counts, so "true" as a
        // string, 1, or a missing key all post false.
        subscribeData(api.checkRealAndArea(BaseRequestParam().addCommonParamWithMap())
            .compose(NetworkScheduler.compose()),
            this, {
                if (it != null && it["isRealName"] != null && it["isRealName"] == true) {
                    realNameStateResult.postValue(true)
                } else {
                    realNameStateResult.postValue(false)
                }
            }, { _, message ->
                realNameStateResult.postValue(false)
                ToastUtil.showShort(message)
            })
    }

    /**
     * 领取优惠券
     */
    fun receiveCoupon(code: String) {
        // Any non-null payload counts as received, whatever its content.
        subscribeData(api.couponReceive(BaseRequestParam().addCommonParamWithMap(mapOf("inviteCode" to code)))
            .compose(NetworkScheduler.compose()),
            this, {
                if (it != null) {
                    couponReceiveResult.postValue(true)
                } else {
                    couponReceiveResult.postValue(false)
                }
            }, { _, message ->
                couponReceiveResult.postValue(false)
                ToastUtil.showShort(message)
            })
    }

    /**
     * Numeric fields must arrive as Double and are truncated by toInt, so 2.9 becomes 2. The
     * numeric casts come first, so if one of them throws, every field after it in the try block
     * stays null.
     */
    private fun parseCouponCard(map: Map<String, Any?>): CouponCardInfo {
        val data = CouponCardInfo()
        try {
            data.remainTimes = (map["remainTimes"] as Double?)?.toInt()
            data.id = (map["id"] as Double?)?.toInt()
            data.amount = (map["amount"] as Double?)?.toInt()
            data.couponName = map["couponName"] as String?
            data.couponId = map["couponId"] as String?
            data.couponType = map["couponType"] as String?
            data.couponStatus = map["couponStatus"] as String?
            data.startTime = map["startTime"] as String?
            data.userId = map["userId"] as String?
            data.endTime = map["endTime"] as String?
            data.iconUrl = map["iconUrl"] as String?
            data.useRule = map["useRule"] as String?
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return data
    }

    /**
     * 判断是否有地铁卡
     */
    fun hasMetroCard() {
        // Uses the same selfCards.cardList shape check as parseSelfCardPack. A card counts only if
        // the first entry has a non-empty cardNo.
        subscribeData(api.getMetroCards(
            BaseRequestParam().addCommonParamWithMap(mapOf("channelType" to 0))
        )
            .compose(NetworkScheduler.compose()),
            this, {
                if (it != null) {
                    if (it["selfCards"] != null && it["selfCards"] is Map<*, *> && (it["selfCards"] as Map<*, *>)["cardList"] != null && (it["selfCards"] as Map<*, *>)["cardList"] is List<*> && ((it["selfCards"] as Map<*, *>)["cardList"] as List<*>).isNotEmpty()
                    ) {
                        val list = (it["selfCards"] as Map<*, *>)["cardList"] as List<Map<String, Any?>>
                        val data = parseCommonCard(list[0])
                        if (TextUtils.isEmpty(data.cardNo)) {
                            hasCardResult.postValue(false)
                        } else {
                            hasCardResult.postValue(true)
                        }
                    } else {
                        hasCardResult.postValue(false)
                    }
                } else {
                    // A null payload only shows a toast and leaves hasCardResult unchanged; so
                    // does a request failure.
                    ToastUtil.showShort("小主请稍后再试")
                }
            }, { _, messege ->
                ToastUtil.showShort(messege)
            })
    }

    /**
     * 加载周月卡或乘车券
     * @param type 卡券类型 couponType 2 : 周月卡 , 1 ：乘车券
     * @param enable true : 可使用 , false : 历史
     */
    fun loadCouponCards(type: String, page: Int, enable: Boolean){
        // page is sent as "current" with a fixed size of 20, and enable maps to "1" or "0". A page
        // with no records posts null just as a failure does; for example, asking past the last
        // page gives null.
        subscribeData(api.getCouponCards(
            BaseRequestParam().addCommonParamWithMap(
                mapOf(
                    "couponType" to type,
                    "current" to page,
                    "size" to 20,
                    "enable" to if (enable) "1" else "0"
                )
            )
        )
            .compose(NetworkScheduler.compose()),
            this, {
                if (it != null && it["records"] != null && it["records"] is List<*> && (it["records"] as List<*>).isNotEmpty()
                ) {
                    val list = mutableListOf<CouponCardInfo>()
                    val data = it["records"] as List<Map<String, Any?>>
                    for (temp in data) {
                        list.add(parseCouponCard(temp))
                    }
                    couponCardsResult.postValue(list)
                } else {
                    couponCardsResult.postValue(null)
                }
            }, { _, messege ->
                couponCardsResult.postValue(null)
                ToastUtil.showShort(messege)
            })
    }
}
