/*
 * Runs an SMS code flow: sendSmsCode requests a code and starts a 60-second countdown published
 * through LiveData, while the verify, change-phone and change-password calls submit a code and
 * flag success in codeVerified or passwordChanged.
 */
package app.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import app.account.model.VerifyCodeModel

class ChangeViewModel : BaseViewModel() {
    val countdownSeconds = MutableLiveData<Long>()
    val resendEnabled = MutableLiveData<Boolean>()
    val timerFinished = MutableLiveData<Boolean>()
    private val repository: VerifyCodeModel = VerifyCodeModel()
    private var timer: CountDownTimer? = null
    val codeVerified = MutableLiveData<Boolean>()
    val passwordChanged = MutableLiveData<Boolean>()

    fun sendSmsCode(phone: String, dataType: String) {
        // Disabled before the request, so the code can't be sent again until the countdown
        // finishes or the request fails.
        resendEnabled.value = false
        request({ repository.requestSmsCode(phone, dataType) }, {
            startTimer()
        }, { code: Int, msg: String ->
            showToast(code, msg)
            resendEnabled.value = true
        })
    }

    fun verifyCode(smsCode: String, mobileNo: String) {
        // Same repository call as changePhone, differing only in the fixed third argument.
        request({ repository.loginWithSmsCode(smsCode, mobileNo, "4221") }, {
            codeVerified.value = true
        })
    }

    fun changePhone(smsCode: String, mobileNo: String) {
        request({ repository.loginWithSmsCode(smsCode, mobileNo, "4220") }, {
            codeVerified.value = true
        })
    }

    fun changePassword(smsCode: String, userPassNew: String, mobileNo: String) {
        request({ repository.resetPassword(smsCode, userPassNew, mobileNo) }, {
            passwordChanged.value = true
        })
    }

    // 60-second resend countdown, publishing the remaining seconds every second
    fun startTimer() {
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the remainder, so 59,400 ms publishes 59.
                countdownSeconds.value = millisUntilFinished / 1000
            }

            override fun onFinish() {
                resendEnabled.value = true
                timerFinished.value = true
            }
        }.start()
    }

    public override fun onCleared() {
        // Cancelling stops ticks and onFinish from writing to LiveData after the view model is
        // cleared.
        timer?.cancel()
        timer = null
    }
}
