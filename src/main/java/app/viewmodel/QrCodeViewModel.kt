/*
 * Turns a ticket type and the session's user info into QR code content for the screen, and
 * publishes results and errors only through its LiveData fields. generateQrCode decides whether
 * the cached seed may be kept. generateQrCodeActually picks the account and checks the user
 * status. getQRCodeSeed takes a seed from memory, then from the database DAO, then from the
 * server. analysisCodeContent derives the code with SmUtil, lowers the seed's offline count,
 * stores it and restarts the auto-refresh and manual-refresh timers. The in-memory seed, requested
 * ticket type, account number and fetch flag are shared across these steps, and deleteDBSeed
 * clears the seed in both memory and database.
 */
package app.viewmodel

import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.model.QrCodeApi
import app.util.LogUtilsKt.logError
import app.util.LogUtilsKt.logErrorWithTag
import app.util.LogUtilsKt.logInfo
import app.util.LogUtilsKt.logInfoWithTag
import app.util2.SelectedTicket
import app.util2.AppPrefs
import app.util2.TimeUtils
import app.util2.UserSession
import bridato.metro.xian.data.ContractChannel
import bridato.metro.xian.data.PayBackData
import bridato.metro.xian.data.QrCodeSeed
import bridato.metro.xian.data.UserInfoResData
import bridato.metro.xian.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.zone.smutil.SmUtil

class QrCodeViewModel : BaseViewModel() {
    private val apiService by lazy { QrCodeApi() }
    private val databaseDao by lazy { AppDatabase.getInstance().qrCodeSeedDao() }
    private val smUtil = SmUtil()
    val codeContent = MutableLiveData<String>() // 二维码内容
    val errorCode = MutableLiveData<Int>() // 错误码
    val isErrorVisible = MutableLiveData<Boolean>() // 是否可见错误码
    val journeyRepairState = MutableLiveData<Boolean>() // 行程修复状态
    /**
     * Starts true so the first request for a ticket type may generate. It is set false after each
     * generated code, and set true again when the click delay ends or when resetCanRefresh runs.
     */
    val mCanRefresh = MutableLiveData(true) // 是否可刷新
    val isPaused = MutableLiveData<Boolean>() // 是否屏蔽二维码
    val payBack = MutableLiveData<PayBackData?>() // 还款信息
    val debitStatusLoaded = MutableLiveData<Boolean>() // 欠款状态获取结果
    val contractChannel = MutableLiveData<ContractChannel?>() // 默认渠道
    val userInfoLoaded = MutableLiveData<Boolean>() // 用户信息请求完成
    val generateResult = MutableLiveData<Pair<Boolean, String>>() // 生码请求结果
    private var seed: QrCodeSeed? = null // 生码种子
    /**
     * Set before each server request and cleared in the request's onFinally, so calls made while a
     * fetch is running return without sending a second request.
     */
    private var mIsSeedFetching = false // 是否正在获取码种子
    /**
     * Empty until the first generation. generateQrCode compares it with the next ticket type to
     * decide whether the stored seed must be dropped.
     */
    private var mReqTicketType = "" // 车票类型
    private var mCurrentAccountNo = "" // 亲情账户号
    private var mAutoRefreshJob: Job? = null // 自动刷新二维码任务
    private var mCanRefreshJob: Job? = null // 允许刷新二维码任务
    /**
     * Seconds taken from TimeUtils, not milliseconds. autoRefreshCodeInterval measures elapsed
     * time against this value.
     */
    private var lastSeedTime: Long = 0L // 上次生码的时间戳

    /**
     * With no session user it shows error -2. For an unchanged ticket type it generates only while
     * mCanRefresh is true. For a changed type it deletes the seed and generates even during the
     * refresh delay. Example: the last type was "101000" and "100000" arrives, so the seed is
     * deleted and a new one is generated.
     */
    suspend fun generateQrCode(ticketType: String, isRefresh: Boolean) {
        val userInfo = UserSession.userInfo
        if (userInfo == null) {
            showError(-2)
            return
        }
        logInfoWithTag("this.ticketType=${mReqTicketType}, ticketType=${ticketType}", "qrcodeVM")
        journeyRepairState.value = userInfo.isJourneyRepair
        // Both checks pass when the stored value is empty or equals ticketType. For example,
        // mReqTicketType "" with SelectedTicket.ticketTypeId "101000" and ticketType "101000"
        // counts as unchanged.
        if ((mReqTicketType.isEmpty() || mReqTicketType == ticketType)
            && (SelectedTicket.ticketTypeId.isEmpty() || ticketType == SelectedTicket.ticketTypeId)
        ) {
            if (mCanRefresh.value == true) {
                generateQrCodeActually(ticketType, userInfo, isRefresh)
            } else {
                logInfoWithTag("手动刷新间隔中，mCanRefresh = false", "qrcodeVM")
            }
        } else {
            deleteDBSeed()
            generateQrCodeActually(ticketType, userInfo, isRefresh)
        }
    }

    suspend fun generateQrCodeActually(
        ticketType: String,
        userInfo: UserInfoResData,
        isRefresh: Boolean
    ) {
        // mReqTicketType is set before the fetch because getQRCodeSeedFromServer picks the
        // endpoint from it. This branch skips the cached seed and the status checks, and it
        // reports success as soon as the request starts.
        if (ticketType == "102000") {
            mReqTicketType = ticketType
            getQRCodeSeedFromServer(isRefresh)
            generateResult.value = Pair(true, SelectedTicket.dayTicketAccountName)
            return
        } else if (ticketType == "101000") {
            // 亲情卡生码
            val accountNo = SelectedTicket.familyTicketAccountNo
            // Clears a seed left from a different account number, so it is not reused for the new
            // one.
            if (mCurrentAccountNo.isNotEmpty() && mCurrentAccountNo != accountNo) {
                deleteDBSeed()
            }
            mCurrentAccountNo = accountNo
            // Takes the first account that is a family ticket and is opened. When none exists it
            // returns before mReqTicketType changes, so the previous type stays recorded.
            val listAccountNo = userInfo.accountList?.firstOrNull {
                it.isFamilyTicket() && !it.isUnopened()
            }
            if (listAccountNo == null) {
                showError(2502)
                generateResult.value = Pair(false, "")
                return
            } else {
                var accountName = SelectedTicket.familyTicketAccountName
                // mCurrentAccountNo was just set to familyTicketAccountNo, so this fallback to the first
                // opened family account only runs when familyTicketAccountNo is empty.
                if (mCurrentAccountNo.isEmpty()) {
                    mCurrentAccountNo = listAccountNo.accountNo
                    accountName = listAccountNo.accountName
                    AppPrefs.instance.saveSubCodeData(listAccountNo)
                }
                generateResult.value = Pair(true, accountName)
            }
        } else {
            // Any other type still reports false here, but it continues to the status check and
            // the seed lookup below.
            generateResult.value = Pair(false, "")
        }
        mReqTicketType = ticketType
        logInfoWithTag("userStatus=${userInfo.userStatus}", "qrcodeVM")
        // 具体刷新码的逻辑
        if (userInfo.isGenerateQR()) {
            getQRCodeSeed(isRefresh)
        } else when {
            userInfo.isPayFailed -> showError(2004)
            userInfo.isNotOpen -> showError(-3)
            userInfo.isCancelling -> showError(-4)
            userInfo.isJourneyRepair -> showError(2002)
            userInfo.isRepairedLimit -> showError(2003)
            userInfo.isDebt -> showError(2001)
            else -> showError(-1)
        }
    }

    /**
     * Lookup order is memory, then the database, then the server, so the network is used only when
     * no local seed exists.
     */
    private suspend fun getQRCodeSeed(isRefresh: Boolean) {
        if (seed == null) {
            // 内存中没有码种子 查询数据库
            seed = getDBSeed()
        }
        if (seed == null) {
            // 数据库里也没有 从服务器获取
            getQRCodeSeedFromServer(isRefresh)
        } else {
            // An unusable seed is deleted from memory and the database before refetching, so
            // getDBSeed cannot load it again.
            if (seed!!.canGenerateCode()) {
                // 码种子可用 直接生码
                analysisCodeContent()
            } else {
                // 码种子失效
                deleteDBSeed()
                logErrorWithTag("码种子失效，重新获取", "qrcodeVM")
                getQRCodeSeedFromServer(isRefresh)
            }
        }
    }

    private fun showError(errorCode: Int) {
        // The deletion runs in its own coroutine so that showError need not suspend. The LiveData
        // fields below are set before the deletion finishes.
        viewModelScope.launch {
            deleteDBSeed()
        }
        this.errorCode.value = errorCode
        isErrorVisible.value = true
        isPaused.value = true
    }

    private fun analysisCodeContent() {
        // A local copy keeps one seed for the whole coroutine even if deleteDBSeed nulls the field
        // during the IO work.
        val seed = seed
        if (seed == null) {
            logErrorWithTag("码种子在解码时被置空", "qrcodeVM")
            showError(-1)
            return
        }
        viewModelScope.launch {
            try {
                // Both fields are Base64-decoded with NO_WRAP, and the code is generated on the IO
                // dispatcher. A decode or generation exception lands in the catch and shows error
                // -1.
                codeContent.value = withContext(Dispatchers.IO) {
                    smUtil.generateQrCodeContent(
                        Base64.decode(seed.userPrivateKey, Base64.NO_WRAP),
                        Base64.decode(seed.seed, Base64.NO_WRAP)
                    )
                }
                isErrorVisible.value = false
                isPaused.value = false
                mCanRefresh.value = false // 生码后，间隔一段时间才允许手动刷新
                // Each generated code spends one offline use, for example 5 becomes 4, and
                // updateDBSeed persists the new count.
                seed.offlineSeedCount.also {
                    logInfo("原有生码剩余次数:$it")
                    seed.offlineSeedCount = it - 1
                }
                // Puts the seed back because the field may have been cleared while generation ran.
                this@QrCodeViewModel.seed = seed
                updateDBSeed(seed) // 生码后更新剩余次数
                // The timestamp is recorded before the auto-refresh loop restarts, so the loop
                // measures from this generation.
                lastSeedTime = TimeUtils.instance.currentTimeSeconds() // 记录上次生码的时间
                autoRefreshCodeInterval() // 按码种子的自动刷新间隔刷新
                startCanRefreshDelay()
            } catch (e: Exception) {
                logError("解析码种子失败${e.message}")
                showError(-1)
            }
        }
    }

    /**
     * Cancels any earlier loop, then polls every 200 ms. It regenerates once the elapsed seconds
     * reach max(autoRefreshTime, 1), so an autoRefreshTime of 0 refreshes each second and 30
     * refreshes after 30 s. The loop calls generateQrCodeActually directly, which skips the
     * mCanRefresh check. It ends when mIsAppForeground becomes false and starts again only after
     * another code is generated.
     */
    private fun autoRefreshCodeInterval() {
        mAutoRefreshJob?.cancel()
        mAutoRefreshJob = viewModelScope.launch {
            if (!mIsAppForeground) return@launch
            delay(200L)
            while (true) {
                val seed = seed
                val userInfo = UserSession.userInfo
                if (seed != null && userInfo != null) {
                    // 自动刷新间隔，最少1秒
                    val totalWaitSeconds = maxOf(seed.autoRefreshTime, 1L)
                    // 获取当前的时间戳
                    val currentTimeSeconds = TimeUtils.instance.currentTimeSeconds()
                    // 距上次生码的时间差，如果差值达到totalWaitSeconds，则刷新
                    val timeDiff = currentTimeSeconds - lastSeedTime
                    if (timeDiff >= totalWaitSeconds) {
                        generateQrCodeActually(mReqTicketType, userInfo, false)
                    }
                }
                if (!mIsAppForeground) return@launch
                delay(200L)
            }
        }
    }

    private fun getQRCodeSeedFromServer(isRefresh: Boolean) {
        if (mIsSeedFetching) {
            // 在获取码种子时，不重复获取
            return
        }
        mIsSeedFetching = true
        request(
            {
                // "101000" fetches for mCurrentAccountNo and "100000" uses the seed endpoint.
                // Every other type fetches for SelectedTicket.dayTicketAccountNo.
                when (mReqTicketType) {
                    "101000" -> apiService.fetchQrCode(mCurrentAccountNo)
                    "100000" -> apiService.fetchQrCodeSeed()
                    else -> apiService.fetchQrCode(SelectedTicket.dayTicketAccountNo)
                }
            },
            {
                logInfo("后台获取码种子成功")
                // Seeds for "102000" are kept only in memory, so each later visit fetches again.
                if (mReqTicketType != "102000") {
                    insertDBSeed(it)
                }
                seed = it
                analysisCodeContent()
            },
            { code, msg ->
                logError("后台获取码种子失败${code}, $msg")
                // The server's error code is shown as the screen error code.
                showError(code)
            },
            withLoading = isRefresh,
            onFinally = {
                mIsSeedFetching = false
            }
        )
    }

    /**
     * 获取实名情况
     */
    fun getRealName(successListener: () -> Unit) {
        // certNo and certName arrive Base64-encoded and are stored in the session as UTF-8 text,
        // while null or empty values are left as they are. Failures are ignored, and
        // successListener runs only on success.
        request({
            apiService.fetchRealName()
        }, { realNameData ->
            if (!realNameData.certNo.isNullOrEmpty()) {
                realNameData.certNo =
                    String(Base64.decode(realNameData.certNo, Base64.DEFAULT), Charsets.UTF_8)
            }
            if (!realNameData.certName.isNullOrEmpty()) {
                realNameData.certName =
                    String(Base64.decode(realNameData.certName, Base64.DEFAULT), Charsets.UTF_8)
            }
            UserSession.instance.setRealName(realNameData)
            successListener.invoke()
        }, { _, _ -> })
    }

    /**
     * 欠款的情况去获取信息
     */
    fun getDebitStatus() {
        request({
            apiService.requestUserInfo()
        }, {
            // Launched because deleteDBSeed suspends. debitStatusLoaded becomes true only after
            // any deletion completes.
            viewModelScope.launch {
                if (it.isClearSeed) {
                    // 需要清空码种子时 删除码种子
                    deleteDBSeed()
                }
                debitStatusLoaded.value = true
            }
        }, { code, msg ->
            showToast(code, msg)
            debitStatusLoaded.value = false
        })
    }

    /**
     * 还款信息
     */
    fun getRepaymentLink() {
        request({
            apiService.fetchPayBack()
        }, { data ->
            payBack.value = data
        })
    }

    /**
     * 当前账户状态
     */
    fun getUserInfo() {
        // userInfoLoaded becomes true on both success and failure, so it signals that the request
        // finished, not that it succeeded. contractChannel receives the first default channel, or
        // null when there is none.
        request({
            apiService.getUserInfo()
        }, {
            val data = it
            UserSession.instance.setUserInfo(data)
            userInfoLoaded.value = true
            contractChannel.value = it.contractChannel?.firstOrNull { channel ->
                channel.isDefaultChannel()
            }
        }, { _, _ ->
            userInfoLoaded.value = true
        }, false)
    }

    /**
     * 获取数据库里的码种子
     */
    private suspend fun getDBSeed(): QrCodeSeed? {
        // getLatest returns a list, and only its first element is used; an empty list gives null.
        val poiData = withContext(Dispatchers.IO) {
            logInfoWithTag("从数据库中获取码种子", "db")
            databaseDao.getLatest()
        }
        return if (poiData.isNotEmpty()) {
            poiData[0]
        } else {
            null
        }
    }

    private fun insertDBSeed(seed: QrCodeSeed) {
        logInfoWithTag("插入码种子:$seed", "db")
        // The insert runs on IO and is not awaited, so a getDBSeed call right after may not see it
        // yet.
        viewModelScope.launch(Dispatchers.IO) {
            databaseDao.insert(seed).also {
                logInfoWithTag("插入码种子:$it", "db")
            }
        }
    }

    private fun updateDBSeed(seed: QrCodeSeed) {
        // Also fire-and-forget on IO; the in-memory seed already holds the decremented count.
        viewModelScope.launch(Dispatchers.IO) {
            databaseDao.update(seed).also {
                logInfoWithTag("生码成功后更新码种子，离线生码次数=${seed.offlineSeedCount}，更新=$it", "db")
            }
        }
    }

    suspend fun deleteDBSeed() {
        // Memory is cleared before the database, so the seed field is already null while the
        // deletion runs.
        seed = null
        withContext(Dispatchers.IO) {
            logInfoWithTag("清空码种子", "db")
            databaseDao.deleteAll()
        }
    }

    /**
     * Read by the auto-refresh loop before each wait. A false value ends the loop.
     */
    private var mIsAppForeground = true

    /**
     * 暂停刷新 标志状态置为 false
     */
    fun onPause() {
        // Stops the auto-refresh loop at its next check and hides the code. A pending
        // click-refresh delay keeps running.
        mIsAppForeground = false
        isPaused.value = true
    }

    /**
     * 可以刷新 标志状态置为 true
     */
    fun resetCanRefresh() {
        // Re-enables manual refresh at once, without waiting for the rest of the click delay.
        mIsAppForeground = true
        mCanRefresh.value = true
    }

    private fun startCanRefreshDelay() {
        // Cancelling first leaves only the newest delay pending. A clickRefreshTime of 0 still
        // waits 1 s, and 5 waits 5000 ms.
        mCanRefreshJob?.cancel()
        mCanRefreshJob = viewModelScope.launch {
            // 刷新二维码的时间间隔，单位为秒-默认3秒
            val canRefreshSeconds = maxOf(seed?.clickRefreshTime ?: 3L, 1L)
            // 等待刷新间隔结束
            delay(canRefreshSeconds * 1000L)
            // 允许用户再次刷新二维码
            mCanRefresh.value = true
        }
    }

    companion object
}
