/*
 * Runs the phone-password, SMS-code and third-party login flows through LoginModel and publishes
 * each outcome as LiveData for a screen to observe. Most successful logins hand their token to
 * getUserInfo, which stores it in UserSession, loads the profile and then posts initPwd to
 * mOperationResult. A new third-party account only stores the token and sets newThirdLogin.
 * Sending an SMS code starts a 60-second CountDownTimer that reports the remaining seconds and
 * re-enables resend when it ends; onCleared cancels it.
 */
package app.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import app.account.model.LoginModel
import app.util2.UserSession
import app.util2.WeChatLauncher

class LoginViewModel : PrivacyViewModel() {
    private val repository3 = LoginModel()
    val phoneCheckResult = MutableLiveData<Pair<Boolean, String>>()
    /**
     * Set only by getUserInfo, after the profile is saved, to the initPwd flag from the login
     * response.
     */
    val mOperationResult = MutableLiveData<Boolean?>()
    val countdownFinished = MutableLiveData<Boolean>()
    val resendEnabled = MutableLiveData<Boolean>()
    val countdownSeconds = MutableLiveData<Long>()
    val newThirdLogin = MutableLiveData<Boolean>()
    val signUrl = MutableLiveData<String>()

    private var countDownTimer: CountDownTimer? = null
    fun login(phone: String, token: String, isSMSCode: Boolean) {
        request({ repository3.login(phone, token, isSMSCode) }) {
            getUserInfo(it!!.initPwd, it.token)
        }

    }

    fun clearCache() {
        WeChatLauncher().authorize()

    }

    fun register(phone: String, code: String) {
        request({ repository3.loginWithSmsCode(phone, code) }) {
            // The phone is uploaded with characters 3 to 6 replaced, so 13812345678 becomes
            // 138****5678; a phone shorter than 7 characters makes replaceRange throw.
            getUserInfo(it!!.initPwd, it.token)
            // mask the middle digits of the phone number
            uploadCollectData("3", phone.replaceRange(3, 7, "****"))
        }
    }

    val pwdSetSuccess = MutableLiveData<Boolean>()
    fun setPwd(userPassNew: String, mobileNo: String) {
        request({ repository3.changePassword(userPassNew, mobileNo) }) {
            pwdSetSuccess.value = true
        }
    }

    private fun startCountdown() {
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division rounds down, so 59500 ms left shows as 59.
                countdownSeconds.value = millisUntilFinished / 1000
            }

            override fun onFinish() {
                countdownFinished.value = true
                resendEnabled.value = true
            }
        }
        countDownTimer?.start()
    }

    //绑定三方用户
    fun thirdLogin(authCode: String, channelCode: String) {
        request({ repository3.loginWithAuthCode(authCode, channelCode) }) {
            // New accounts skip the profile fetch, but the token is still stored in the session.
            if (it!!.isNewThirdLogin()) {
                UserSession.instance.token = it.token
                newThirdLogin.value = true
            } else {
                getUserInfo(it.initPwd, it.token)
            }
        }
    }

    override fun onCleared() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun bindPhone(phone: String, smsCode: String) {
        request({ repository3.loginWithSmsOtp(phone, smsCode) }) {
            getUserInfo(it!!.initPwd, it.token)
            // mask the middle digits of the phone number
            uploadCollectData("3", phone.replaceRange(3, 7, "****"))
        }

    }

    fun checkPhone(phone: String) {
        request({ repository3.loginWithType(phone, "4250") }, onSuccess = {
            phoneCheckResult.value = true to phone
        }, onError = { code, msg ->
            if (code == 2100) {
                // Error code 2100 is reported as a false result rather than as a toast.
                phoneCheckResult.value = false to phone
            } else {
                showToast(code, msg)
            }
        })
    }

    fun getAliSignParam() {
        request({ repository3.getContractUrl() }, onSuccess = {
            signUrl.value = it!!.signUrl
        })
    }

    private fun getUserInfo(initPwd: Boolean, token: String) {
        // The token is stored before the request runs, so it stays set even if the profile fetch
        // fails.
        UserSession.instance.token = token
        request({ repository3.getUserInfo() }) {
            UserSession.instance.userInfo = it
            mOperationResult.value = initPwd
        }
    }

    fun getSMSCode(phone: String, dataType: String) {
        // This is cleared before sending and set back to true on error, so resend is never left
        // disabled; the countdown starts only after the send succeeds.
        countdownFinished.value = false
        request({ repository3.sendSmsCode(phone, dataType) }, onSuccess = { startCountdown() }, onError = { code, msg ->
            showToast(code, msg)
            countdownFinished.value = true
        })
    }
}
