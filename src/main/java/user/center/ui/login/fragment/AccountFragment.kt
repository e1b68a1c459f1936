/*
 * Collects a phone number and SMS code, then hands both to the password-setting screen through the
 * host activity. initViews sets up the screen for the channel type and the send-code button.
 * initData wires three ViewModel results that drive the next step. submit validates the input,
 * then either moves on at once or, for WeChat, first asks the ViewModel whether the number is
 * already taken. The code is only checked for being non-empty here; it travels on in the bundle.
 */
package user.center.ui.login.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.fenvolin.common.base.BaseFragment
import com.fenvolin.common.dialog.CommonAlertDialog
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.common.utils.ValidateUtil
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.databinding.FragmentRegisterBinding
import com.fenvolin.usercenter.ui.activity.LoginRegisterHelpActivity
import com.fenvolin.usercenter.viewmodel.UserViewModel

/**
 * 注册/绑定手机号：手机号 + 短信验证码，通过后进入设置密码（VerifyFragment）。
 * channelType 0 为手机号注册（号码不可改），1 支付宝、2 微信为第三方账号绑定手机号；
 * 微信绑定前先查该号码是否已绑定其他微信，已绑定则确认解绑。
 */
class AccountFragment : BaseFragment() {
    private lateinit var mBinding: FragmentRegisterBinding
    private lateinit var mViewModel: UserViewModel
    private var phoneNumber: String? = null
    private var userId: String? = null
    private var channelType = 0
    private var countDownTimer: CountDownTimer? = null

    override fun getLayoutRes(): Int = R.layout.fragment_register

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        // The binding comes from the root's first child, so the fragment layout is expected as
        // that child rather than as the root itself.
        mBinding = FragmentRegisterBinding.bind((rootView as ViewGroup).getChildAt(0))
        mViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application))
            .get(UserViewModel::class.java)
        phoneNumber = arguments?.getString("login_params_phone_number")
        userId = arguments?.getString("login_params_userid")
        // A missing argument falls back to 0, the registration path.
        channelType = arguments?.getInt("login_params_channel_type", 0) ?: 0
        if (channelType == 0) {
            mBinding.etPhone.setText(phoneNumber)
            mBinding.etPhone.isEnabled = false
            mBinding.tvTitle.text = "注册"
            mBinding.btRegister.text = "注册"
        } else {
            mBinding.tvTitle.text = "绑定手机号"
            mBinding.btRegister.text = "提交"
        }
        mBinding.tvVerifyCode.setOnClickListener {
            val phone = mBinding.etPhone.text.toString().trim()
            if (!ValidateUtil.isPhone(phone)) {
                ToastUtil.showShort("请输入正确的手机号")
                return@setOnClickListener
            }
            mViewModel.sendVerificationCode(phone)
        }
        mBinding.btRegister.setOnClickListener { submit() }
    }

    override fun initData() {
        mViewModel.verifyCodeResult.observe(viewLifecycleOwner) { sent ->
            if (sent == true) startCountdown()
        }
        // True means the number is already tied to another WeChat account. False or null both go
        // straight on to the next screen.
        mViewModel.wechatBindPhoneResult.observe(viewLifecycleOwner) { bound ->
            if (bound == true) showUnbindDialog() else showVerifyFragment()
        }
        // Only a successful unbind continues; otherwise the user stays here.
        mViewModel.unbindPhoneResult.observe(viewLifecycleOwner) { unbound ->
            if (unbound == true) showVerifyFragment()
        }
    }

    private fun submit() {
        val phone = mBinding.etPhone.text.toString().trim()
        if (!ValidateUtil.isPhone(phone)) {
            ToastUtil.showShort("请输入正确的手机号")
            return
        }
        if (TextUtils.isEmpty(mBinding.etVerifyCode.text.toString().trim())) {
            ToastUtil.showShort("验证码不能为空")
            return
        }
        // Only WeChat (2) checks the number first. Registration and Alipay move on at once.
        if (channelType == 2) {
            mViewModel.checkBindPhoneByWechat(phone, channelType)
        } else {
            showVerifyFragment()
        }
    }

    private fun showUnbindDialog() {
        DialogFactory.createAlertDialog(
            "解绑手机号", "该手机号已绑定其他微信账号，是否解除原绑定？", "解绑", "取消",
            object : CommonAlertDialog.OnButtonClickListener {
                override fun onPositiveClick(v: View?) {
                    mViewModel.unbindPhone(
                        mBinding.etPhone.text.toString().trim(), channelType,
                        mBinding.etVerifyCode.text.toString().trim()
                    )
                }

                // Cancelling does nothing, so the user stays on this screen with the input kept.
                override fun onNegativeClick(v: View?) {
                }
            }).show(childFragmentManager)
    }

    private fun showVerifyFragment() {
        val bundle = Bundle()
        // These keys are the ones VerifyFragment reads. Phone and code are read from the fields
        // again at this moment.
        bundle.putString("login_params_phone_number", mBinding.etPhone.text.toString().trim())
        bundle.putString("login_params_verify_code", mBinding.etVerifyCode.text.toString().trim())
        bundle.putInt("login_params_channel_type", channelType)
        bundle.putString("login_params_userid", userId)
        (activity as? LoginRegisterHelpActivity)?.showVerifyFragment(bundle)
    }

    private fun startCountdown() {
        // Cancelling any earlier timer first stops two timers from writing the label when the code
        // is resent.
        countDownTimer?.cancel()
        mBinding.tvVerifyCode.isEnabled = false
        countDownTimer = object : CountDownTimer(60 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Seconds left are truncated. The first tick near 60,000 ms shows 60, and 59,400
                // ms shows 59.
                mBinding.tvVerifyCode.text = String.format("%ds后重新获取", millisUntilFinished / 1000)
            }

            override fun onFinish() {
                mBinding.tvVerifyCode.setText(R.string.get_verification_code)
                mBinding.tvVerifyCode.isEnabled = true
            }
        }.start()
    }

    override fun onDestroyView() {
        // The timer writes to mBinding, so it must stop before the view goes away.
        countDownTimer?.cancel()
        super.onDestroyView()
    }
}
