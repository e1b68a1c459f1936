/*
 * Drives a payment QR code screen: it gets a code seed, builds the code text locally from that
 * seed, publishes the result through LiveData and schedules the next automatic refresh.
 * generateQrCode is the entry point. It checks the refresh gate and the default payment method,
 * then getQRCodeSeed either reuses the seed cached in UserManager or fetches one with
 * getQRCodeSeedFromServer, and both paths end in analysisCodeContent. The private flags
 * isGettingSeed, isGetSeedError and isQrCodeGenerateSu carry state between these calls and choose
 * the path. Failures go through showErrorLayout, which stops both timers and maps the error code
 * to an image, a tip and a button.
 */
package org.bridato.zyhmetrosdk.mvvm.viewmodel

import android.util.Base64
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.bridato.zyhmetrosdk.R
import org.bridato.zyhmetrosdk.app.AppConstants
import org.bridato.zyhmetrosdk.bean.QrCodeSeed
import org.bridato.zyhmetrosdk.bean.QrErrorData
import org.bridato.zyhmetrosdk.mvvm.model.QRCodeModel
import org.bridato.zyhmetrosdk.utils.LogExKt.logE
import org.bridato.zyhmetrosdk.utils.LogExKt.logI
import org.bridato.zyhmetrosdk.utils.UserManager
import org.zone.smutil.SmUtil
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max

class QRCodeVM : UserVM() {

    ///////////////二维码枚举定义 0.正在生成 不显示 1.二维码正常 2.二维码异常  显示异常信息///////
    val qrCodeData = MutableLiveData<String>() //二维码内容编码
    val payMethod = MutableLiveData<String>() //当前支付方式
    val errorData = MutableLiveData<QrErrorData>()
    /**
     * The code sets 0 while a seed is being fetched, 1 after code text is published and 2 when an
     * error with a code other than -1 is shown.
     */
    val showQRCodeLayout = MutableLiveData<Int>() //二维码显示状态
    /**
     * Set to false right after a code is generated. It becomes true again after clickRefreshTime
     * seconds, or at once in showErrorLayout. generateQrCode returns early while it is false, and
     * that includes calls from the auto-refresh timer.
     */
    val mCanRefresh = MutableLiveData<Boolean>(true) //控制二维码刷新间隔/禁止手动刷新

    private var mTimeDispose: Timer? = null //二维码自动刷新
    private var mRefreshDisposable: Job? = null //二维码刷新检测
    private val mModel = QRCodeModel()
    private var mQrCode: QrCodeSeed? = null //当前的码种子
    private var mDefaultPaymentMethod = "" //请求码种子逻辑使用的修正的默认支付方式

    /**
     * A value of -1 means there is nothing to display: showErrorLayout records it but returns
     * before changing the layout.
     */
    private var mLastErrorType: Int = -1 //当前顶级错误码
    /**
     * Overwritten from each seed before generation and raised to at least 1 second when used.
     */
    private var clickRefreshTime: Long = 3  //点击刷新间隔(单位s)

    val mRepayUrl = MutableLiveData<Pair<String, String>>()//补缴接口 第一个用户支付方式 第二个补缴链接地址

    private val mSmUtil = SmUtil()  //条码生成工具类

    //是否正在进行生码相关操作
    private var isGettingSeed = false

    /**
     * 生成条码失败
     */
    private var isGetSeedError = false

    /**
     * 是否生码成功
     */
    private var isQrCodeGenerateSu = false

    /**
     * 本地生成条码
     */
    private fun analysisCodeContent() {
        if (isGettingSeed) {
            logE("正在生码，无需重复", "analysisCodeContent")
            return
        }
        isGettingSeed = true
        val seed = mQrCode
        if (seed == null) {
            logE("mQrCode为空，无法生码", "analysisCodeContent");
            return
        }
        clickRefreshTime = seed.clickRefreshTime //同步间隔时间
        // Launched on the main scope; only decoding and generation move to IO, so the LiveData
        // writes below happen on the main thread.
        viewModelScope.launch {
            try {
                val qrCode: String
                //库函数:传入UserKey<ByteArray>/seed<ByteArray>
                qrCode = withContext(Dispatchers.IO) {
                    // A cityCode of "1" selects the CD variant. Both branches pass the
                    // Base64-decoded userKey and seed bytes.
                    if (AppConstants.SDK_CONFIG.cityCode == "1") {
                        mSmUtil.generateQrCodeContentCD(
                            Base64.decode(seed.userKey, Base64.NO_WRAP),
                            Base64.decode(seed.seed, Base64.NO_WRAP)
                        )
                    } else {
                        mSmUtil.generateQrCodeContent(
                            Base64.decode(seed.userKey, Base64.NO_WRAP),
                            Base64.decode(seed.seed, Base64.NO_WRAP)
                        )
                    }
                }
                val residue: Int = seed.offlineSeedCount
                logI("生码剩余次数:$residue", "analysisCodeContent")
                // Each generated code uses one offline count from the seed. A count of 1 becomes 0
                // and triggers a server fetch below.
                seed.offlineSeedCount = (residue - 1)
                // Must be reset before getQRCodeSeedFromServer, or that call would see the flag
                // and return without fetching.
                isGettingSeed = false
                if (residue <= 1) {
                    getQRCodeSeedFromServer(UserManager.INSTANCE.getDefaultPaymentMethod().first)
                }
                isQrCodeGenerateSu = true
                qrCodeData.value = qrCode
                showQRCodeLayout.value = 1
                // Manual refresh is blocked until startCanRefreshDelay reopens it. The
                // auto-refresh timer is then rescheduled from the new seed.
                mCanRefresh.value = false;
                startCanRefreshDelay();
                autoRefreshCodeInterval()
            } catch (e: Exception) {
                logE("解析码种子失败" + Log.getStackTraceString(e), "analysisCodeContent")
                isGettingSeed = false
                isGetSeedError = true
                showErrorLayout(1001)//错误
            }
        }
    }


    /**
     *自动刷新二维码
     */
    internal fun autoRefreshCodeInterval() {
        // Cancelling the old Timer first leaves only one pending refresh. The task runs once, and
        // each successful generation schedules the next one.
        mTimeDispose?.cancel()
        mTimeDispose = null
        mTimeDispose = Timer()
        // A missing autoRefreshTime gives 30 × 1000 = 30000 ms, and 0 is raised to 1, giving 1000
        // ms.
        val refreshTime = max(1, mQrCode?.autoRefreshTime ?: 30) * 1000L  //刷新间隔
        mTimeDispose?.schedule(object : TimerTask() {
            override fun run() {
                // The TimerTask runs on the Timer's own thread, so the work is moved to Main
                // because generateQrCode sets LiveData values directly.
                viewModelScope.launch(Dispatchers.Main) {
                    generateQrCode()
                }
            }
        }, refreshTime)
    }

    /**
     * 获取生码种子
     */
    private fun getQRCodeSeed() {
        payMethod.value = mDefaultPaymentMethod
        val seed: QrCodeSeed? = UserManager.INSTANCE.getQrCodeSeed()
        if (seed != null) {
            // A cached seed is reused only while canGenerateCode accepts it. Otherwise it is
            // dropped and a new seed is fetched from the server.
            if (seed.canGenerateCode()) {
                mQrCode = seed
                analysisCodeContent()
                return
            }
            mQrCode = null
        }

        getQRCodeSeedFromServer(mDefaultPaymentMethod)
    }

    internal fun getQRCodeSeedFromServer(paymentMethod: String) {
        if (isGettingSeed) {
            logE("正在获取码种子，无需重复", "getQRCodeSeedFromServer")
            return
        }
        // Puts the screen into the generating state before the network call.
        showQRCodeLayout.value = 0
        isGettingSeed = true
        request(
            { mModel.getQrCodeContent(paymentMethod) },
            {
                logI("后台获取码种子成功", "getQRCodeSeedFromServer")
                isGettingSeed = false
                isGetSeedError = false
                // The seed is stored both here and in UserManager, so a later getQRCodeSeed can
                // reuse it without a request. isGettingSeed is already cleared, so
                // analysisCodeContent can proceed.
                mQrCode = it
                UserManager.INSTANCE.setQrCodeSeed(it)
                analysisCodeContent()
            },
            { code, msg ->
                logE("后台获取码种子失败$code $msg", "getQRCodeSeedFromServer")
                isGettingSeed = false
                isGetSeedError = true
                // Clearing this makes the next generateQrCode take the not-yet-generated branch
                // and replay this error.
                isQrCodeGenerateSu = false
                showErrorLayout(code)//错误
            },
            false
        )
    }

    /**
     * With no default payment method, this clears the code, the cached seed and the shown method
     * name, then shows error 1101.
     */
    private fun noPayMethod() {
        mDefaultPaymentMethod = ""
        qrCodeData.value = ""
        mQrCode = null
        UserManager.INSTANCE.setQrCodeSeed(null)
        payMethod.setValue("")//刷新当前支付名称
        showErrorLayout(1101)//错误
    }

    /**
     * 无网络等情况下，用户手动点击刷新时使用
     */
    fun manualRefresh() {
        generateQrCode()
    }

    private fun release() {
        mTimeDispose?.cancel()
        mTimeDispose = null
        mRefreshDisposable?.cancel()
        mRefreshDisposable = null
    }

    /**
     * 显示错误布局
     */
    internal fun showErrorLayout(lastErrorType: Int) {
        // Stopping both timers keeps a scheduled refresh from replacing the error screen.
        // Reopening mCanRefresh lets the user retry by hand.
        release()
        mCanRefresh.value = true  //标记可手动刷新
        // Recorded even for -1 so that generateQrCode can replay it when isGetSeedError is set.
        mLastErrorType = lastErrorType
        if (lastErrorType == -1) {
            logE("默认错误-1，不做显示", "showErrorLayout")
            return
        }
        showQRCodeLayout.value = 2

        // Starts from the generic system-error image, tip and refresh button. Known codes override
        // the tip and button, and the red theme also swaps the image.
        val errorBean = QrErrorData(
            lastErrorType, R.drawable.zyh_error_404, R.string.error_qr_system,
            R.string.refresh
        )
        val isRedTheme = AppConstants.isRedTheme()
        when (lastErrorType) {

            1101 -> {
                if (isRedTheme)
                    errorBean.errorImg = R.drawable.zyh_xa_error_paymethod
                errorBean.errorTips = R.string.error_code_pay_method_not_open
                errorBean.errorButton = R.string.go_to_bind
            }
            1102 -> {
                if (isRedTheme)
                    errorBean.errorImg = R.drawable.zyh_xa_error_notice
                errorBean.errorTips = R.string.error_code_pay_method_rescind
                errorBean.errorButton = R.string.go_to_pay_method
            }
            1106 -> {
                if (isRedTheme)
                    errorBean.errorImg = R.drawable.zyh_xa_error_notice
                errorBean.errorTips = R.string.error_code_pay_failed
                errorBean.errorButton = R.string.go_to_journey
            }
            1107 -> {
                if (isRedTheme)
                    errorBean.errorImg = R.drawable.zyh_xa_error_paymethod
                errorBean.errorTips = R.string.error_code_pay_method_not_default
                errorBean.errorButton = R.string.go_to_pay_method
            }
            2001 -> {
                if (isRedTheme)
                    errorBean.errorImg = R.drawable.zyh_xa_error_notice
                errorBean.errorTips = R.string.error_code_pay_account_debt
                errorBean.errorButton = R.string.go_to_debt
            }
            1301 -> {
                if (isRedTheme)
                    errorBean.errorImg = R.drawable.zyh_xa_error_kefu
                errorBean.errorTips = R.string.error_code_pay_account_error
                errorBean.errorButton = R.string.connect_cus_service
            }
            1001, 1002, 1003 -> {
                if (isRedTheme)
                    errorBean.errorImg = R.drawable.zyh_xa_error_404
            }
            2002 -> {
                if (isRedTheme)
                    errorBean.errorImg = R.drawable.zyh_xa_error_sup
                errorBean.errorTips = R.string.error_code_single_journey
                errorBean.errorButton = R.string.go_to_journey
            }
            else -> {
                if (!isRedTheme)

                    errorData.value = errorBean
                else {
                    errorBean.errorImg = R.drawable.zyh_xa_error_404
                    errorData.value = errorBean

                }
                return
            }
        }
        if (!isRedTheme) {
            errorData.value = errorBean
        } else {
            errorData.value = errorBean

        }

    }
    /**
     * 开启二维码刷新间隔
     */
    internal fun startCanRefreshDelay(){
        mRefreshDisposable?.cancel();
        mRefreshDisposable = null;
        mRefreshDisposable = viewModelScope.launch(Dispatchers.Default) {
            // The default of 3 seconds gives a 3000 ms wait; 0 is raised to 1000 ms.
            val refreshTime = max(1, clickRefreshTime) * 1000L  //刷新间隔
            delay(refreshTime)
            // postValue is used because this coroutine runs on Dispatchers.Default, not the main
            // thread.
            mCanRefresh.postValue(true)
        }
    }

    /**
     * 按默认支付方式生成二维码
     */
    fun generateQrCode() {

        if (mCanRefresh.value == false) {
            logE("二维码不可刷新", "generateQrCode");
            return;//二维码不可刷新
        }
        val defaultInfo = UserManager.INSTANCE.getDefaultPaymentMethod()
        logI("默认支付方式: " + defaultInfo, "generateQrCode")
        val payName = defaultInfo.first
        if (payName.isEmpty()) {// 无支付方式
            noPayMethod()
            return
        }
        //有支付方式
        if (!isQrCodeGenerateSu) {
            mDefaultPaymentMethod = payName
            if (isGetSeedError) {//获取码种子失败，显示上次的错误
                showErrorLayout(mLastErrorType)
                return
            }
        } else {
            //如果默认支付方式被替换 生码返回默认支付方式不一样 支付方式有问题 重新获取码种子
            if (mDefaultPaymentMethod != payName || defaultInfo.second) {
                qrCodeData.value = ""
                mQrCode = null
                UserManager.INSTANCE.setQrCodeSeed(null)
                mDefaultPaymentMethod = payName
            }
        }
        getQRCodeSeed()
    }

    /**
     * Stops both timers and clears the error flag, so the next generateQrCode retries the fetch.
     * It also snapshots the current default method.
     */
    fun onPause() {
        release()
        isGetSeedError = false
        mDefaultPaymentMethod = UserManager.INSTANCE.getDefaultPaymentMethod().first
    }

    fun setGetSeedError(value: Boolean) {
        isGetSeedError = value
    }

    fun payUpJourney() {
        request({ mModel.getRepayUrl(mDefaultPaymentMethod) }, {
            // The repay link is read from the "url" key. A null or empty value shows a toast;
            // otherwise the current payment method and link are published together.
            val repayUrl = it["url"]
            if (repayUrl.isNullOrEmpty()) {
                showToast(-1, R.string.repay_pail)
            } else {
                mRepayUrl.value = Pair(mDefaultPaymentMethod, repayUrl)
            }
        })
    }
}
