/*
 * Logs an existing user in with phone and password. initViews prefills the phone, toggles password
 * visibility and submits to the ViewModel. initData closes the activity once a non-null login
 * result arrives. tvLoginWay switches to the code-login screen through the host activity.
 */
package user.center.ui.login.fragment

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.fenvolin.common.base.BaseFragment
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.databinding.FragmentPasswordLoginBinding
import com.fenvolin.usercenter.ui.activity.LoginRegisterHelpActivity
import com.fenvolin.usercenter.viewmodel.UserViewModel

/**
 * 密码登录（已注册的手机号）；可切换到验证码登录（BindFragment）。
 */
class PhoneFragment : BaseFragment() {
    private lateinit var mBinding: FragmentPasswordLoginBinding
    private lateinit var mViewModel: UserViewModel
    private var channelType = 0

    override fun getLayoutRes(): Int = R.layout.fragment_password_login

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        mBinding = FragmentPasswordLoginBinding.bind((rootView as ViewGroup).getChildAt(0))
        mViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application))
            .get(UserViewModel::class.java)
        channelType = arguments?.getInt("login_params_channel_type", 0) ?: 0
        mBinding.etPhone.setText(arguments?.getString("login_params_phone_number"))
        // The text class must be combined with a password variation. For example, checked gives
        // TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, and the text shows in plain.
        mBinding.cbPasswordVisable.setOnCheckedChangeListener { _, checked ->
            mBinding.etPassword.inputType = InputType.TYPE_CLASS_TEXT or
                if (checked) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        mBinding.tvLoginWay.setOnClickListener {
            (activity as? LoginRegisterHelpActivity)?.showBindFragment()
        }
        mBinding.btLogin.setOnClickListener {
            val password = mBinding.etPassword.text.toString().trim()
            // Only emptiness is checked here; the length pattern applies when a password is set,
            // not at login.
            if (TextUtils.isEmpty(password)) {
                ToastUtil.showShort("请输入密码")
                return@setOnClickListener
            }
            showLoadingDialog()
            // The code argument is empty because only the password is used.
            mViewModel.userLogin(mBinding.etPhone.text.toString().trim(), channelType, "", password)
        }
    }

    override fun initData() {
        mViewModel.loginResult.observe(viewLifecycleOwner) { info ->
            dismissLoadingDialog()
            if (info != null) activity?.finish()
        }
    }
}
