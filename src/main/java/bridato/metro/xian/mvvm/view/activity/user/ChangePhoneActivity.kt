/*
 * Proves the current phone with an SMS code through ChangeViewModel, using the same countdown
 * streams as the password screen. The commit button only requires a non-empty code before calling
 * verifyCode, and codeVerified then opens the new-phone screen.
 */
package bridato.metro.xian.mvvm.view.activity.user

import app.ui.binding.ActivityChangePhoneBinding
import app.util.jumpToActivity
import app.util.maskPhone
import app.util.showToast
import app.util2.UserSession
import app.viewmodel.ChangeViewModel
import bridato.metro.xian.mvvm.view.activity.BaseActivity
import com.fenvolin.xiansubway.R

/**
 * Change phone, step 1: an SMS code proves the current phone; then ChangeVerifyNewPhoneActivity
 * takes the new number.
 */
class ChangePhoneActivity : BaseActivity<ActivityChangePhoneBinding, ChangeViewModel>() {
    /**
     * Taken from the session on each access; it is "" when there is no user info.
     */
    private val phone: String get() = UserSession.instance.userInfo?.mobileNo ?: ""

    override fun provideBinding() = ActivityChangePhoneBinding.inflate(layoutInflater)
    override fun provideViewModel() = ChangeViewModel::class.java
    override fun getTitleRes() = R.string.change_phone_title

    override fun initWidget() {
        super.initWidget()
        mRoot.tvPhone.text = phone.maskPhone()
        setOnClickListener(mRoot.tvGetCode, mRoot.tvCommit) { v ->
            if (v == mRoot.tvGetCode) {
                viewModel?.sendSmsCode(phone, "4221")
                return@setOnClickListener
            }
            val code = mRoot.etCode.text?.toString() ?: ""
            // Only emptiness is checked here; whether the code is correct is decided by
            // verifyCode.
            if (code.isEmpty()) showToast(getString(R.string.login_code_hint))
            else viewModel?.verifyCode(code, phone)
        }
    }

    override fun subscribeUi() {
        super.subscribeUi()
        viewModel?.run {
            countdownSeconds.observe(this@ChangePhoneActivity) {
                mRoot.tvGetCode.text = getString(R.string.sms_count_down_tips, it)
            }
            // resendEnabled switches the code button on and off, while countdownSeconds rewrites
            // its text on each tick. timerFinished restores the retry label.
            resendEnabled.observe(this@ChangePhoneActivity) { mRoot.tvGetCode.isEnabled = it }
            timerFinished.observe(this@ChangePhoneActivity) { mRoot.tvGetCode.setText(R.string.get_code_again) }
            codeVerified.observe(this@ChangePhoneActivity) {
                jumpToActivity(this@ChangePhoneActivity, ChangeVerifyNewPhoneActivity::class.java, null, true)
            }
        }
    }
}
