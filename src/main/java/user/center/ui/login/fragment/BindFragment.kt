/*
 * Logs an existing user in with phone and SMS code. initViews prefills the phone from arguments,
 * sends the code on request and submits the login. initData starts a 60-second resend countdown
 * once sending succeeds, and closes the activity when a login result arrives. tvLoginWay swaps to
 * the password screen through the host activity.
 */
package user.center.ui.login.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.fenvolin.common.base.BaseFragment
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.common.utils.ValidateUtil
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.databinding.FragmentVerifyCodeLoginBinding
import com.fenvolin.usercenter.ui.activity.LoginRegisterHelpActivity
import com.fenvolin.usercenter.viewmodel.UserViewModel

/**
 * 验证码登录（已注册的手机号）；可切换回密码登录（PhoneFragment）。
 */
class BindFragment : BaseFragment() {
    private lateinit var mBinding: FragmentVerifyCodeLoginBinding
    private lateinit var mViewModel: UserViewModel
    private var channelType = 0
    private var countDownTimer: CountDownTimer? = null

    override fun getLayoutRes(): Int = R.layout.fragment_verify_code_login

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        mBinding = FragmentVerifyCodeLoginBinding.bind((rootView as ViewGroup).getChildAt(0))
        mViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application))
            .get(UserViewModel::class.java)
        // A missing channel type defaults to 0 and is passed unchanged to userLogin.
        channelType = arguments?.getInt("login_params_channel_type", 0) ?: 0
        mBinding.etPhone.setText(arguments?.getString("login_params_phone_number"))
        mBinding.tvLoginWay.setOnClickListener {
            (activity as? LoginRegisterHelpActivity)?.showPhoneFragment()
        }
        mBinding.tvVerifyCode.setOnClickListener {
            val phone = mBinding.etPhone.text.toString().trim()
            if (!ValidateUtil.isPhone(phone)) {
                ToastUtil.showShort("请输入正确的手机号")
                return@setOnClickListener
            }
            mViewModel.sendVerificationCode(phone)
        }
        // Only the code is checked before login. The phone is sent as typed, without the format
        // check used when sending the code.
        mBinding.btLogin.setOnClickListener {
            val code = mBinding.etVerifyCode.text.toString().trim()
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showShort("请输入验证码")
                return@setOnClickListener
            }
            showLoadingDialog()
            // The password argument is empty, since only the code is used here.
            mViewModel.userLogin(mBinding.etPhone.text.toString().trim(), channelType, code, "")
        }
    }

    override fun initData() {
        mViewModel.verifyCodeResult.observe(viewLifecycleOwner) { sent ->
            if (sent == true) startCountdown()
        }
        mViewModel.loginResult.observe(viewLifecycleOwner) { info ->
            dismissLoadingDialog()
            if (info != null) activity?.finish()
        }
    }

    private fun startCountdown() {
        // Restarting cancels the earlier timer so only one updates the label. The button stays
        // disabled for 60 s, with the label refreshed each second.
        countDownTimer?.cancel()
        mBinding.tvVerifyCode.isEnabled = false
        countDownTimer = object : CountDownTimer(60 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                mBinding.tvVerifyCode.text = String.format("%ds后重新获取", millisUntilFinished / 1000)
            }

            override fun onFinish() {
                mBinding.tvVerifyCode.setText(R.string.get_verification_code)
                mBinding.tvVerifyCode.isEnabled = true
            }
        }.start()
    }

    override fun onDestroyView() {
        // Stops the timer before the views it writes to are gone.
        countDownTimer?.cancel()
        super.onDestroyView()
    }
}
