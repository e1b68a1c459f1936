/*
 * Sends an SMS code and changes the password through ChangeViewModel. A single click listener
 * serves both buttons and checks the form in order before making the request. The view model's
 * countdown streams drive the code button, and passwordChanged ends in a toast and a logout.
 */
package bridato.metro.xian.mvvm.view.activity.user

import app.ui.binding.ActivityChangePasswordBinding
import app.util.isValidPassword
import app.util.maskPhone
import app.util.showToast
import app.util2.UserSession
import app.viewmodel.ChangeViewModel
import bridato.metro.xian.mvvm.view.activity.BaseActivity
import com.fenvolin.xiansubway.R

/**
 * Change password: an SMS code to the account's phone and the new password twice. On success
 * the user is logged out, to sign in with the new password.
 */
class ChangePasswordActivity : BaseActivity<ActivityChangePasswordBinding, ChangeViewModel>() {
    /**
     * Read from the session on every use, so it follows the current user. With no user info it is
     * "", and that empty value is what gets masked and sent.
     */
    private val phone: String get() = UserSession.instance.userInfo?.mobileNo ?: ""

    override fun provideBinding() = ActivityChangePasswordBinding.inflate(layoutInflater)
    override fun provideViewModel() = ChangeViewModel::class.java
    override fun getTitleRes() = R.string.change_pwd_title

    override fun initWidget() {
        super.initWidget()
        mRoot.tvPhone.text = phone.maskPhone()
        setOnClickListener(mRoot.tvGetCode, mRoot.tvCommit) { v ->
            if (v == mRoot.tvGetCode) {
                viewModel?.sendSmsCode(phone, "4230")
                return@setOnClickListener
            }
            val code = mRoot.etCode.text?.toString() ?: ""
            val pwd = mRoot.etNewPwd.text?.toString() ?: ""
            // The checks run in order and stop at the first failure: empty code, then an invalid
            // password, then a mismatch. Example: code "1234", a valid password and a different
            // second entry give the not-same toast. A null second field also counts as different.
            when {
                code.isEmpty() -> showToast(getString(R.string.login_code_hint))
                !pwd.isValidPassword() -> showToast(getString(R.string.pwd_error_tips))
                pwd != mRoot.etNewPwdAgain.text?.toString() -> showToast(getString(R.string.change_pwd_not_same))
                else -> viewModel?.changePassword(code, pwd, phone)
            }
        }
    }

    override fun subscribeUi() {
        super.subscribeUi()
        viewModel?.run {
            countdownSeconds.observe(this@ChangePasswordActivity) {
                mRoot.tvGetCode.text = getString(R.string.sms_count_down_tips, it)
            }
            resendEnabled.observe(this@ChangePasswordActivity) { mRoot.tvGetCode.isEnabled = it }
            timerFinished.observe(this@ChangePasswordActivity) { mRoot.tvGetCode.setText(R.string.get_code_again) }
            passwordChanged.observe(this@ChangePasswordActivity) {
                showToast(getString(R.string.success_change))
                logout()
            }
        }
    }
}
