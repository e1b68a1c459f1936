/*
 * Final step after AccountFragment. It takes phone, code, user id and channel type from arguments
 * and asks for a new password. It sends the password either as a login for registration or as a
 * bind for third-party accounts. Each request has its own LiveData result, both observed in
 * initData, and either success closes the activity. Phone and code are never shown or edited here,
 * so they are exactly what the previous screen put in the bundle.
 */
package user.center.ui.login.fragment

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.fenvolin.common.base.BaseFragment
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.utils.RegexUtil
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.databinding.FragmentPasswordSettingBinding
import com.fenvolin.usercenter.viewmodel.UserViewModel

/**
 * 设置密码：注册（channelType 0）以手机号、验证码与新密码登录即注册；
 * 第三方账号（1 支付宝、2 微信）以此绑定手机号，成功后按绑定登录处理。
 */
class VerifyFragment : BaseFragment() {
    private lateinit var mBinding: FragmentPasswordSettingBinding
    private lateinit var mViewModel: UserViewModel
    private var phoneNumber: String? = null
    private var verifyCode: String? = null
    private var userId: String? = null
    private var channelType = 0

    override fun getLayoutRes(): Int = R.layout.fragment_password_setting

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        mBinding = FragmentPasswordSettingBinding.bind((rootView as ViewGroup).getChildAt(0))
        mViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application))
            .get(UserViewModel::class.java)
        phoneNumber = arguments?.getString("login_params_phone_number")
        verifyCode = arguments?.getString("login_params_verify_code")
        userId = arguments?.getString("login_params_userid")
        channelType = arguments?.getInt("login_params_channel_type", 0) ?: 0
        // Only the variation changes while the text class stays. Checked shows the password in
        // plain.
        mBinding.cbPasswordVisable.setOnCheckedChangeListener { _, checked ->
            mBinding.etPassword.inputType = InputType.TYPE_CLASS_TEXT or
                if (checked) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        mBinding.btConfirm.setOnClickListener {
            val password = mBinding.etPassword.text.toString().trim()
            // Unlike login, a new password must pass the pattern check before anything is sent.
            if (!RegexUtil.matchesPasswordPattern(password)) {
                ToastUtil.showShort("密码不少于8位多于16位")
                return@setOnClickListener
            }
            showLoadingDialog()
            // Any channel other than 0 takes the bind branch, so 1 and 2 both call bindAlipay.
            if (channelType == 0) {
                mViewModel.userLogin(phoneNumber, channelType, verifyCode, password)
            } else {
                mViewModel.bindAlipay(phoneNumber, verifyCode, password, userId, channelType)
            }
        }
    }

    override fun initData() {
        // userLogin has stored the login already; a bound phone is stored here.
        mViewModel.loginResult.observe(viewLifecycleOwner) { info ->
            dismissLoadingDialog()
            if (info != null) activity?.finish()
        }
        mViewModel.bindPhoneResult.observe(viewLifecycleOwner) { result ->
            dismissLoadingDialog()
            // success is compared with true, so a null flag counts as failure. Loading has already
            // closed, and a failed bind leaves the screen open.
            if (result.success == true) {
                UserInfoManager.bindPhoneLogin(result.loginInfo)
                activity?.finish()
            }
        }
    }
}
