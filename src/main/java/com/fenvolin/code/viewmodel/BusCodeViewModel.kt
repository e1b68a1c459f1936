/*
 * Drives the riding-code screen. It loads banners, config switches, user, line, ride-record and
 * coupon data through ApiService and publishes each result to its own MutableLiveData, posting
 * null or false when a request fails or returns nothing. The central path is refreshRidingCode,
 * which asks the RidingCode library for a code and publishes a CodeDataInfo through postCodeData.
 * When the library refuses, handleResultCode starts a chain of key update, account lookup,
 * self-code authorization and sign-data binding, and that chain ends by calling refreshRidingCode
 * again. retryCount and recoveryCount are shared across the whole chain and are reset only by
 * postCodeData, which keeps the loop bounded.
 */
package com.fenvolin.code.viewmodel

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.fenvolin.code.model.CodeDataInfo
import com.fenvolin.code.model.Line
import com.fenvolin.code.model.SubwayOrder
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.model.RealUserInfo
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.ToastUtil
import com.jalrodex.TQR.accountcodelib.AccountCode
import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener
import com.jalrodex.TQR.accountcodelib.model.body.AccountInfoBody
import com.jalrodex.TQR.accountcodelib.model.body.ChannelInfoBody
import com.jalrodex.TQR.accountcodelib.model.vo.ChannelInfoVo
import com.jalrodex.TQR.ridingcodelib.OnRidingCodeListener
import com.jalrodex.TQR.ridingcodelib.RidingCode

import com.transit.code.api.ApiService
import app.transit.code.sign.SignParams

class BusCodeViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    companion object {
        /**
         * Result codes compared against RidingCode and AccountCode results; handleResultCode also
         * posts RESULT_CODE_NOT_ACTIVATED once the activation retries run out.
         */
        const val RESULT_CODE_NOT_ACTIVATED = "00002"

        const val RESULT_CODE_NO_IMPORT = "00003"

        const val RESULT_CODE_NO_AUTH = "00004"

        const val RESULT_CODE_NO_BIND = "00005"

        const val RESULT_CODE_ACCOUNT_FREEZE = "00010"

        const val RESULT_CODE_CARD_FREEZE = "00012"

        const val RESULT_CODE_IDENTITY_CHANGED = "00013"

        const val RESULT_CODE_ACCOUNT_LOSS = "30202"

        const val RESULT_CODE_CARD_LOSS = "30012"

        const val RESULT_CODE_ACCOUNT_ALREADY_OPEN = "20000"

        /**
         * Sign key passed to the RidingCode library in bindSignData.
         */
        private const val SS_PRIVATE_KEY = "YOUR_SIGN_KEY"

        /**
         * Fixed request values. The city and industry numbers go with trip completion, and
         * TYPE_CODE and CARD_TYPE are packed with the pay channel into the custom content in
         * authorizeSelfCode.
         */
        private const val CITY_NO_CONSUME = "610100"
        private const val INDUSTRY_NO = "0001"
        private const val TYPE_CODE = 1
        private const val CARD_TYPE = 5
    }

    private val apiService = ApiClient.getInstance().createRetrofit(ApiService::class)

    private val codeDataLiveData =
        MutableLiveData<CodeDataInfo>()

    private val userInfoLiveData = MutableLiveData<RealUserInfo>()

    private val bannerLiveData = MutableLiveData<List<ConfigBlock>>()

    private val orderListLiveData = MutableLiveData<List<SubwayOrder>>()

    private val lineListLiveData = MutableLiveData<List<Line>>()

    private val tripCompleteLiveData = MutableLiveData<Boolean>()

    private val channelLiveData = MutableLiveData<Boolean>()

    private val switchLiveData = MutableLiveData<Boolean>()

    /**
     * Written only by loadRealUserInfo and read back only through getCurrentChannel; nothing else
     * in this class uses it.
     */
    private var currentChannel = 0

    /**
     * Counts activateSelfCard attempts for the already-open and loss codes; it is capped at three
     * before RESULT_CODE_NOT_ACTIVATED is posted.
     */
    private var retryCount = 0

    /**
     * Counts passes through the key and account recovery codes across the asynchronous chain. Both
     * counters are reset only in postCodeData, so each published result gives the next refresh
     * fresh budgets.
     */
    private var recoveryCount = 0

    /**
     * These flags are filled by checkCoupon and fetchChannelInfo and read through plain getters,
     * not LiveData. They are set before channelLiveData posts, so reading them after that LiveData
     * fires gives the new values.
     */
    private var couponAvailable = false

    private var channel1Agent = false

    fun setCouponAvailable(flag: Boolean) {
        couponAvailable = flag
    }

    private var firstChannelAgent = false

    fun setChannel1Agent(flag: Boolean) {
        channel1Agent = flag
    }

    private var channel4Agent = false

    fun setChannel4Agent(flag: Boolean) {
        channel4Agent = flag
    }

    fun setFirstChannelAgent(flag: Boolean) {
        firstChannelAgent = flag
    }

    fun loadOtherCodeConfig() {
        val subscribe = apiService
            .getOtherCodeConfig(BaseRequestParam().addCommonParamWithMap())
            .compose(NetworkScheduler.compose())
        // A null config response posts null rather than false, so observers can receive null as
        // well as false.
        subscribeData(subscribe, this, { info ->
            switchLiveData.postValue(info?.anyCodeSwitch)
        }, { _, _ ->
            switchLiveData.postValue(false)
        })
    }

    fun loadCodeBanner() {
        val map = mapOf(
            "programTypePosition" to 28,
            "pageNum" to 1
        )
        val subscribe = apiService
            .getCodeBanner(BaseRequestParam().addCommonParamWithMap(map))
            .compose(NetworkScheduler.compose())
        // An empty or missing programList is posted as null, the same value as a failed request,
        // so observers need only one empty check.
        subscribeData(subscribe, this, { data ->
            data?.programList.run {
                if (!this.isNullOrEmpty()) {
                    bannerLiveData.postValue(this)
                } else {
                    bannerLiveData.postValue(null)
                }
            }
        }, { _, _ ->
            bannerLiveData.postValue(null)
        })
    }

    fun loadRealUserInfo(channel: Int) {
        // Stored before the request, so the value is kept even if the call fails.
        currentChannel = channel
        val subscribe = apiService.realShow(BaseRequestParam().addCommonParamWithMap())
            .compose(NetworkScheduler.compose())

        // A response without a fullName is treated like a failure and posts null.
        subscribeData(subscribe, this, { result ->
            if (result != null && !TextUtils.isEmpty(result.fullName)) {
                userInfoLiveData.postValue(result)
            } else {
                userInfoLiveData.postValue(null)
            }
        }, { _, _ ->
            userInfoLiveData.postValue(null)
        })
    }

    fun loadSubwayLines() {

        val subscribe = apiService
            .getSubwayLines("xianmetro")
            .compose(NetworkScheduler.compose())
        subscribeData(subscribe, this, { data ->
            if (!data.isNullOrEmpty()) {
                lineListLiveData.postValue(data)
            } else {
                lineListLiveData.postValue(null)
            }
        }, { _, _ ->
            lineListLiveData.postValue(null)
        })
    }

    /**
     * Records a trip for the given subway order. An eventType of 1 sends type 0 with inboundTime
     * as recoverTimestamp; any other eventType sends type 1 with outboundTime. For example,
     * eventType 2 sends type 1 and the outbound time. Missing ids and times are sent as empty
     * strings.
     */
    fun completeTrip(lineNo: String?, stationNo: String?, order: SubwayOrder) {
        val params = BaseRequestParam()
        val userId = order.userId ?: ""
        val eventNo = order.eventNo ?: ""
        val type = if (order.eventType == 1) 0 else 1
        val recoverTimestamp = if (order.eventType == 1) {
            order.inboundTime ?: ""
        } else {
            order.outboundTime ?: ""
        }
        val map = mapOf(
            "cityNo" to CITY_NO_CONSUME,
            "userId" to userId,
            "industryNo" to INDUSTRY_NO,
            "eventNo" to eventNo,
            "type" to type,
            "recoverTimestamp" to recoverTimestamp,
            "stationNo" to (stationNo ?: ""),
            "lineNo" to (lineNo ?: "")
        )
        val subscribe = apiService
            .tripComplete(params.addCommonParamWithMap(map))
            .compose(NetworkScheduler.compose())
        // Success needs a non-null body with code 0. A non-zero code shows the server message, or
        // the fixed failure text when that message is null. A null body or a network error shows
        // the fixed text. Every failure posts false.
        subscribeData(subscribe, this, { data ->
            if (data != null) {
                if (data.code == 0) {
                    tripCompleteLiveData.postValue(true)
                } else {
                    val message = data.message ?: "补登失败"
                    ToastUtil.showShort(message)
                    tripCompleteLiveData.postValue(false)
                }
            } else {
                ToastUtil.showShort("补登失败")
                tripCompleteLiveData.postValue(false)
            }
        }, { _, _ ->
            ToastUtil.showShort("补登失败")
            tripCompleteLiveData.postValue(false)
        })
    }

    /**
     * The user id comes from UserInfoManager rather than the caller; an empty page is posted as
     * null, like a failed call.
     */
    fun loadRideRecord(pageNum: Int, cardNo: String, channel: Int) {
        val map = mapOf(
            "pageNum" to pageNum,
            "cardNo" to cardNo,
            "channel" to channel,
            "userId" to UserInfoManager.getLoginAccountId()
        )
        val subscribe = apiService
            .getRideRecord(BaseRequestParam().addCommonParamWithMap(map))
            .compose(NetworkScheduler.compose())
        subscribeData(subscribe, this, { data ->
            if (!data.isNullOrEmpty()) {
                orderListLiveData.postValue(data)
            } else {
                orderListLiveData.postValue(null)
            }
        }, { _, _ ->
            orderListLiveData.postValue(null)
        })
    }

    /**
     * Without a login it posts "-99" and never calls the library. Otherwise "00000" publishes the
     * code with needPreProcess set to true, and every other code goes to handleResultCode.
     */
    fun refreshRidingCode() {
        if (!UserInfoManager.isLogin()) {
            postCodeData("-99", null, false)
            return
        }
        val loginAccountId = UserInfoManager.getLoginAccountId()
        val result =
            RidingCode
                .getInstance(getApplication())
                .riseRidingCode(loginAccountId)
        val resultCode = result.resultCode
        val ridingCode = result.ridingCode
        when (resultCode) {
            "00000" -> {
                //刷新成功
                postCodeData(
                    "00000",
                    ridingCode,
                    true
                )
            }
            else -> {
                //刷新失败, 处理异常状态
                handleResultCode(resultCode)
            }
        }
    }

    /**
     * Routes a failed refresh to a recovery step. Key, auth, bind and card-freeze codes update
     * keys and then reload account info. Account-freeze and identity-changed codes reload account
     * info directly. Those paths can come back here through their callbacks; the activation
     * branch and the key/account recovery branches each have a retry bound.
     */
    private fun handleResultCode(resultCode: String?) {
        // The post-increment compares the old value. For these six codes, calls one to three pass
        // with recoveryCount at 0, 1 and 2. The fourth call sees 3 and publishes the code instead
        // of recovering. Codes outside the list leave the counter untouched.
        if (resultCode in listOf(RESULT_CODE_NO_IMPORT, RESULT_CODE_NO_AUTH, RESULT_CODE_NO_BIND,
                RESULT_CODE_ACCOUNT_FREEZE, RESULT_CODE_CARD_FREEZE, RESULT_CODE_IDENTITY_CHANGED)
            && recoveryCount++ >= 3
        ) {
            postCodeData(resultCode, null, false)
            return
        }
        when (resultCode) {
            RESULT_CODE_NO_IMPORT -> {
                updateKeyData()
                return
            }
            RESULT_CODE_NO_AUTH -> {
                updateKeyData()
                return
            }
            RESULT_CODE_NO_BIND -> {
                updateKeyData()
                return
            }
            RESULT_CODE_ACCOUNT_ALREADY_OPEN, RESULT_CODE_CARD_LOSS, RESULT_CODE_ACCOUNT_LOSS -> {
                // Three activation attempts are allowed. On the fourth arrival retryCount is reset
                // and RESULT_CODE_NOT_ACTIVATED is reported instead of the incoming code.
                if (retryCount < 3) {
                    retryCount++
                    activateSelfCard()
                    return
                }
                retryCount = 0
                postCodeData(RESULT_CODE_NOT_ACTIVATED, null, false)
                return
            }
            RESULT_CODE_ACCOUNT_FREEZE -> {
                loadAccountInfo()
                return
            }
            RESULT_CODE_CARD_FREEZE -> {
                updateKeyData()
                return
            }
            RESULT_CODE_IDENTITY_CHANGED -> {
                loadAccountInfo()
                return
            }
        }
        // Codes with no branch are published unchanged with no code data. Examples are "30055"
        // from loadAccountInfo and "00000" from authorizeSelfCode when its sign data is empty.
        postCodeData(resultCode, null, false)
    }

    /**
     * Every terminal outcome of the refresh chain ends here, which clears both counters for the
     * next refresh. Because of the !!, resultCode must be non-null or this throws
     * NullPointerException.
     */
    fun postCodeData(resultCode: String?, codeData: String?, needPreProcess: Boolean) {
        retryCount = 0
        recoveryCount = 0
        val tripCardInfo = CodeDataInfo()
        tripCardInfo.resultCode = resultCode!!
        tripCardInfo.codeData = codeData
        tripCardInfo.needPreProcess = needPreProcess
        codeDataLiveData.postValue(tripCardInfo)
    }

    /**
     * Both the account id and the login name are force-unwrapped, so this needs a logged-in user
     * with a loaded login account. On success the returned card number is saved only when it is
     * non-empty, and the code is then refreshed either way. A failed call posts an empty result
     * code.
     */
    private fun activateSelfCard() {
        val loginAccountId = UserInfoManager.getLoginInfo()?.loginAccount?.loginAccountId!!
        val loginName = UserInfoManager.getLoginInfo()?.loginAccount?.loginName!!
        val map = mapOf(
            "userId" to loginAccountId,
            "mobile" to loginName
        )
        val subscribe = apiService
            .activeSelfCard(BaseRequestParam().addCommonParamWithMap(map))
            .compose(NetworkScheduler.compose())
        subscribeData(subscribe, this, { t ->
            if (t != null && !TextUtils.isEmpty(t.cardNo)) {
                UserInfoManager.setCardNo(t.cardNo)
            }
            refreshRidingCode()
        }, { _, _ ->
            postCodeData("", null, false)
        })
    }

    /**
     * Looks up the account, then authorizes with its agentChannel as the pay channel. An empty
     * agentChannel, one that does not parse as an Int, or 0 all end in handleResultCode("30055").
     * For example, "abc" throws NumberFormatException, which is caught, so channelId stays 0 and
     * "30055" is published. Data that is not an AccountInfoBody posts an empty code, and library
     * failures post the library's code.
     */
    fun loadAccountInfo() {
        val loginAccountId =
            UserInfoManager.getLoginInfo()?.loginAccount?.loginAccountId!!
        AccountCode.getInstance(mApplication).getAccountInfo(loginAccountId, object :
            OnAccountCodeListener {
            override fun onSuccess(resultCode: String?, msg: String?, data: Any?) {
                if (data is AccountInfoBody) {
                    //判断是否异常
                    if (TextUtils.isEmpty(data.agentChannel)) {
                        handleResultCode("30055")
                        return
                    }
                    val ecardNo = data.ecardNo
                    UserInfoManager.setSelfCardNo(ecardNo)
                    var channelId = 0
                    try {
                        channelId = data.agentChannel.toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (channelId == 0) {
                        handleResultCode("30055")
                        return
                    }
                    authorizeSelfCode(channelId)
                } else {
                    postCodeData("", null, false)
                }
            }

            override fun onFail(resultCode: String?, msg: String?) {
                postCodeData(resultCode, null, false)
            }
        })
    }

    /**
     * Asks RidingCode for sign data built from TYPE_CODE, the pay channel and CARD_TYPE. Only
     * signBodyData goes to the server; the server's reply is paired with the locally kept
     * signParamData in bindSignData. A library refusal goes back through handleResultCode with the
     * library's code.
     */
    fun authorizeSelfCode(payChannel: Int) {
        val loginAccountId =
            UserInfoManager.getLoginInfo()?.loginAccount?.loginAccountId!!
        val selfQR = RidingCode.getInstance(mApplication)
            .updateCardIssuerSignBodyDataWithCustomContent(
                loginAccountId, SignParams.buildCustomContent(
                    TYPE_CODE,
                    payChannel,
                    CARD_TYPE
                )
            )
        val signParamData = selfQR.signParamData
        val signBodyData = selfQR.signBodyData
        if (TextUtils.equals(selfQR.resultCode, "00000") && !TextUtils.isEmpty(
                signBodyData
            ) && !TextUtils.isEmpty(signParamData)
        ) {
            val subscribe = apiService
                .selfCodeAuth(
                    BaseRequestParam().addCommonParamWithMap(
                        mapOf("body" to signBodyData)
                    )
                )
                .compose(NetworkScheduler.compose())
            // An empty server reply or a failed call ends the chain with an empty result code.
            subscribeData(subscribe, this, { data ->
                if (TextUtils.isEmpty(data)) {
                    postCodeData("", null, false)
                    return@subscribeData
                }
                bindSignData(signParamData, data!!)
            }, { _, _ ->
                postCodeData("", null, false)
            })
        } else {
            handleResultCode(selfQR.resultCode)
        }
    }

    /**
     * Installs the signed data using SS_PRIVATE_KEY. Success loops back to refreshRidingCode to
     * fetch a code with the new data. Failure re-enters handleResultCode, where recoveryCount
     * still bounds the loop.
     */
    private fun bindSignData(signParam: String, signData: String) {
        RidingCode.getInstance(mApplication)
            .updateCardIssuerDataWithCustomContent(signParam,
                signData, SS_PRIVATE_KEY, object : OnRidingCodeListener {
                override fun onSuccess(resultCode: String, msg: String, data: String) {
                    refreshRidingCode()
                }

                override fun onFail(resultCode: String, msg: String) {
                    handleResultCode(resultCode)
                }
            })
    }

    /**
     * Key update is the first recovery step, and on success it continues to loadAccountInfo. So
     * the import, auth, bind and card-freeze codes run the whole chain: key update, account
     * lookup, authorization and binding.
     */
    private fun updateKeyData() {
        RidingCode.getInstance(mApplication).updateKeyData(object : OnRidingCodeListener {
            override fun onSuccess(resultCode: String, msg: String, data: String) {
                loadAccountInfo()
            }

            override fun onFail(resultCode: String, msg: String) {
                handleResultCode(resultCode)
            }
        })
    }

    /**
     * Both outcomes continue to fetchChannelInfo, so the coupon flag is already set when
     * channelLiveData fires. A null response counts as no coupon.
     */
    fun checkCoupon() {
        val subscribe = apiService
            .checkCoupon(BaseRequestParam().addCommonParamWithMap())
            .compose(NetworkScheduler.compose())
        subscribeData(subscribe, this, { data ->
            setCouponAvailable(data ?: false)
            fetchChannelInfo()
        }, { _, _ ->
            setCouponAvailable(false)
            fetchChannelInfo()
        })
    }

    fun fetchChannelInfo() {
        AccountCode
            .getInstance(getApplication())
            .getChannelInfo(UserInfoManager.getLoginAccountId(), object : OnAccountCodeListener {
                // All three agent flags are cleared first, so a null or empty body leaves them
                // false. Those early returns do not post to channelLiveData.
                override fun onSuccess(resultCode: String?, msg: String?, data: Any?) {
                    setChannel1Agent(false)
                    setFirstChannelAgent(false)
                    setChannel4Agent(false)
                    data ?: return
                    val channelData = data as ChannelInfoVo
                    if (channelData.body == null || channelData.body.isEmpty()) {
                        return
                    }
                    val filterList = mutableListOf<ChannelInfoBody>()
                    channelData.body.forEach {
                        val processChannel = it.channelId
                        if (isSupportedChannel(processChannel)) {
                            filterList.add(it)
                            if (it.channelId == "1" && it.agentFlg == "1") {
                                setChannel1Agent(true)
                            }
                            if (it.channelId == "4" && it.agentFlg == "1") {
                                setChannel4Agent(true)
                            }
                        }
                    }
                    // firstChannelAgent is set only when the first supported entry is an agent,
                    // and then it is true only for channel 1. For example, entries 7, 4 and 1,
                    // each with agentFlg "1": 7 is dropped, channel4Agent and channel1Agent become
                    // true, and firstChannelAgent stays false because the first kept entry is
                    // channel 4.
                    if (filterList.isNotEmpty() && filterList[0].agentFlg == "1") {
                        setFirstChannelAgent(filterList[0].channelId == "1")
                    }
                    channelLiveData.postValue(true)
                }

                override fun onFail(resultCode: String?, msg: String?) {
                    channelLiveData.postValue(false)
                }
            })
    }

    /**
     * Matches the exact strings "1" to "5", so values such as "01" or " 1" are filtered out.
     */
    private fun isSupportedChannel(channelId: String): Boolean {
        return channelId == "1" || channelId == "2" || channelId == "3" || channelId == "4" || channelId == "5"
    }

    /**
     * These getters hand out the MutableLiveData itself, so any holder can also post values to it.
     */
    fun getCodeDataLiveData(): MutableLiveData<CodeDataInfo> {
        return codeDataLiveData
    }

    fun getBannerLiveData(): MutableLiveData<List<ConfigBlock>> {
        return bannerLiveData
    }

    fun getChannelLiveData(): MutableLiveData<Boolean> {
        return channelLiveData
    }

    fun getCouponAvailable() = couponAvailable
    fun getChannel1Agent() = channel1Agent

    fun getChannel4Agent() = channel4Agent

    fun getFirstChannelAgent() = firstChannelAgent

    fun getSwitchLiveData(): MutableLiveData<Boolean> {
        return switchLiveData
    }

    fun getOrderListLiveData(): MutableLiveData<List<SubwayOrder>> {
        return orderListLiveData
    }

    fun getLineListLiveData(): MutableLiveData<List<Line>> {
        return lineListLiveData
    }

    fun getTripCompleteLiveData(): MutableLiveData<Boolean> {
        return tripCompleteLiveData
    }

    fun getCurrentChannel() = currentChannel
    fun getUserInfoLiveData(): MutableLiveData<RealUserInfo> {
        return userInfoLiveData
    }
}
