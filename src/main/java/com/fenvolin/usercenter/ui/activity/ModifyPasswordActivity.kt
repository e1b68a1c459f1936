/*
 * Lets the signed-in user change their password after requesting a verification code for their
 * login name. Text watchers on the three inputs re-evaluate the confirm button after every edit,
 * and clicks go either to the code request or to submission. The view model reports back through
 * two observed results: a successful code send starts a 60-second countdown that locks the code
 * button, and a successful password change closes the screen. Countdown subscriptions are held in
 * a composite disposable that is created in initViews and cleared in onDestroy.
 */
package com.fenvolin.usercenter.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.utils.RegexUtil
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.databinding.ActivityModifyPasswordBinding
import com.fenvolin.usercenter.viewmodel.UserViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit

@Route(path = "/user_center/ModifyPasswordActivity")
class ModifyPasswordActivity : BaseBindingActivity<ActivityModifyPasswordBinding, UserViewModel>() {

    /**
     * Holds the countdown subscriptions. It is null before initViews and after onDestroy, and a
     * countdown started outside that window is not added to it.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * False while a countdown runs; the click handler and updateGetCodeButton both check it, so no
     * second code request is sent until the countdown completes.
     */
    private var verifyCodeReady = true

    override fun getLayoutRes(): Int {
        return R.layout.activity_modify_password
    }

    override fun getDefaultTitle(): String {
        return "修改密码"
    }

    override fun getTitleBarMode(): Int {
        return 2
    }

    override fun initData() {
        // A failed send only shows a toast and leaves verifyCodeReady true, so the user can ask
        // again at once.
        mViewModel?.verifyCodeResult?.observe(this, object : Observer<Boolean> {
            override fun onChanged(sent: Boolean) {
                if (sent) {
                    startCountdown(60)
                } else {
                    ToastUtil.showShort("获取验证码失败")
                }
            }
        })

        // The loading dialog shown by submitPasswordChange is dismissed on every result, including
        // null. Only an explicit true finishes the activity, so on false the user stays on the
        // screen.
        mViewModel?.modifyPasswordResult?.observe(this, object : Observer<Boolean?> {
            override fun onChanged(b: Boolean?) {
                dismissLoadingDialog()
                if (b != null && b) {
                    finish()
                }
            }
        })
    }

    override fun initViews(savedInstanceState: Bundle?) {
        disposables = CompositeDisposable()
        mBinding.promopt.text = "设置密码需先验证您的手机号" + UserInfoManager.getDisplayLoginName()
        // All three fields use the same watcher behaviour: recheck the confirm button after each
        // edit.
        mBinding.etNewPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                updateConfirmButton()
            }
        })
        mBinding.etNewPasswordConfirm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                updateConfirmButton()
            }
        })
        mBinding.etAuthCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                updateConfirmButton()
            }
        })
    }

    /**
     * This method only ever enables the button, and only when no countdown is active; it runs when
     * the countdown completes.
     */
    private fun updateGetCodeButton() {
        if (!verifyCodeReady) {
            return
        }
        mBinding.btnGetAuthCode.isEnabled = verifyCodeReady
    }

    private fun startCountdown(time: Int) {
        val button = mBinding.btnGetAuthCode
        verifyCodeReady = false
        mBinding.btnGetAuthCode.isEnabled = false
        // Emits 0 through time-1, the first value at once and then one per second. With time 60,
        // the label shows 60s for count 0 and 1s for count 59, then completion restores it.
        // Results move to the main thread because the button is updated in each step.
        val disposable = Flowable.intervalRange(0, time.toLong(), 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(CountdownConsumer(button, time))
            .doOnComplete {
                // The flag must be reset before updateGetCodeButton, because that method returns
                // early and leaves the button disabled while the flag is false.
                verifyCodeReady = true
                button.setText(R.string.get_verification_code)
                updateGetCodeButton()
            }
            .subscribe()
        if (disposables != null) {
            disposables!!.add(disposable)
        }
    }

    fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_get_auth_code -> {
                // Ignores taps made during a countdown.
                if (!verifyCodeReady) {
                    return
                }
                mViewModel?.sendVerificationCode(UserInfoManager.getLoginName())
            }
            R.id.btn_confirm -> {
                submitPasswordChange()
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        if (disposables != null) {
            // Clearing disposes a running countdown, so it stops updating the button of the
            // destroyed screen.
            disposables!!.clear()
            disposables = null
        }
        super.onDestroy()
    }

    // Shows the seconds left before another code can be requested
    private class CountdownConsumer(private val button: Button, private val timeSeconds: Int) :
        Consumer<Long> {
        /**
         * Turns the elapsed tick count into seconds left, computed as timeSeconds minus count. For
         * example, 60 - 15 gives 45s.
         */
        override fun accept(count: Long) {
            button.text = String.format("%ds后重新获取", timeSeconds - count)
        }
    }

    private fun submitPasswordChange() {
        val newPassword = mBinding.etNewPassword.text.toString().trim()
        val newPasswordConfirm = mBinding.etNewPasswordConfirm.text.toString().trim()
        val verifyCode = mBinding.etAuthCode.text.toString().trim()
        // Checks, in this order, both passwords against the pattern, then that they are equal,
        // then that the code is not empty. Each failure shows a toast and returns before the
        // loading dialog appears.
        if (!RegexUtil.matchesPasswordPattern(newPassword) || !RegexUtil.matchesPasswordPattern(
                newPasswordConfirm
            )
        ) {
            ToastUtil.showShort("密码不少于8位多于16位")
            return
        }
        if (newPassword != newPasswordConfirm) {
            ToastUtil.showShort("两次密码输入不一致，请重新输入")
            return
        }

        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showShort("验证码不能为空")
            return
        }
        // The modifyPasswordResult observer dismisses this dialog.
        showLoadingDialog()
        mViewModel?.modifyPassword(UserInfoManager.getLoginName(), verifyCode, newPassword)
    }

    private fun updateConfirmButton() {
        val newPassword = mBinding.etNewPassword.text.toString().trim()
        val newPasswordConfirm = mBinding.etNewPasswordConfirm.text.toString().trim()
        val verifyCode = mBinding.etAuthCode.text.toString().trim()
        // This is only a length check on trimmed text, so "  abcdefgh " counts as 8 characters.
        // The pattern check runs at submission. The background switches together with the enabled
        // state.
        if (newPassword.count() in 8..16 && newPasswordConfirm.count() in 8..16 && !TextUtils.isEmpty(
                verifyCode
            )
        ) {
            mBinding.btnConfirm.isEnabled = true
            mBinding.btnConfirm.setBackgroundResource(R.drawable.selector_login)
        } else {
            mBinding.btnConfirm.isEnabled = false
            mBinding.btnConfirm.setBackgroundResource(R.drawable.shape_login_unenable)
        }
    }
}
