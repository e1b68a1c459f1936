/*
 * Drives the login screen, where phone, WeChat and Alipay login each start only after the user
 * ticks the agreement checkbox. Each start shows a loading dialog and asks UserViewModel for a
 * result. Observers registered in initData close the dialog and then open
 * LoginRegisterHelpActivity, report a locked account, or log the user in and close the screen. The
 * agreement text gets clickable blue spans that open the user agreement and privacy policy pages,
 * and a LiveDataBus event also closes this screen.
 */
package com.fenvolin.usercenter.ui.activity

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.common.utils.ClickableSpanWithoutUnderLine
import com.fenvolin.common.utils.CustomPushUtils
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.common.utils.ValidateUtil
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.databinding.ActivityLoginBinding
import com.fenvolin.usercenter.model.ThirdAuthInfo
import com.fenvolin.usercenter.viewmodel.UserViewModel

/**
 * 登录页
 */

@Route(path = "/user_center/LoginActivity")
class LoginActivity : BaseBindingActivity<ActivityLoginBinding, UserViewModel>() {

    override fun getLayoutRes(): Int {
        return R.layout.activity_login_module
    }

    override fun getTitleBarMode(): Int {
        return 2
    }

    override fun initData() {
        mViewModel?.phoneRegisterStatusResult?.observe(this, Observer { type: Int? ->
            dismissLoadingDialog()
            // Statuses 0, 1 and 2 all open the help screen with process type equal to the status
            // and channel type 0; null or any other value only closes the dialog. The help screen
            // shows its account step for 0 and its phone step for 1 or 2.
            if (type != null && (type == 1
                || type == 2
                || type == 0)
            ) {
                ARouter.getInstance().build("/user_center/LoginRegisterHelpActivity")
                    .withString("login_params_phone_number", mBinding.etPhone.text.toString().trim())
                    .withInt("login_params_channel_type", 0)
                    .withInt("login_params_process_type", type)
                    .navigation()
            }
        })
        // A null result only closes the loading dialog. For a non-null result, a status other than
        // 0, 1 or 2, or a null loginInfo, leads to no action here beyond closing the dialog.
        mViewModel?.thirdAuthResult?.observe(this, Observer { thirdAuthInfo: ThirdAuthInfo? ->
            dismissLoadingDialog()
            if (thirdAuthInfo == null) {
                return@Observer
            }
            val loginInfo = thirdAuthInfo.loginInfo
            val status = loginInfo?.status
            when {
                status != null && status == 0 -> {
                    // Status 0 opens the help screen at process type 0 with the returned user id;
                    // channelType is force-unwrapped, so a null channelType throws
                    // NullPointerException here.
                    ARouter.getInstance().build("/user_center/LoginRegisterHelpActivity")
                        .withString("login_params_userid", thirdAuthInfo.userId)
                        .withInt(
                            "login_params_channel_type",
                            (thirdAuthInfo.channelType)!!
                        )
                        .withInt(
                            "login_params_process_type",
                            0
                        )
                        .navigation()
                }
                status != null && status == 2 -> {
                    ToastUtil.showShort("账号被锁定")
                }
                // Only status 1 completes a login: the push token upload is triggered, the
                // non-null loginInfo goes to UserInfoManager.login, and the screen closes.
                status != null && status == 1 -> {
                    CustomPushUtils.uploadPushTokenAfterLogin()
                    UserInfoManager.login(loginInfo)
                    finish()
                }
            }
        })
        // Any LoginInfo posted on the BIND_PHONE_SUCCESS channel closes this screen; the payload
        // is ignored.
        LiveDataBus.getInstance().with("BIND_PHONE_SUCCESS", LoginInfo::class.java)
            .observe(this, Observer {
                finish()
            })
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Starts unchecked, so every login path is blocked until iv_check is tapped.
        mBinding.ivCheck.isSelected = false
        mBinding.tvLoginProtocol.text = buildProtocolSpan()
        // LinkMovementMethod lets the clickable spans receive taps, and a highlight colour of 0
        // keeps tapped text from being tinted.
        mBinding.tvLoginProtocol.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvLoginProtocol.highlightColor = 0
    }

    /**
     * 支付宝登录
     */
    fun startAlipayLogin() {
        if (!mBinding.ivCheck.isSelected) {
            ToastUtil.showShort("请阅读并同意用户协议和隐私协议")
            return
        }
        // Comparing with true sends a null mViewModel to the not-installed toast.
        if (mViewModel?.isAlipayInstalled(this)==true) {
            showLoadingDialog()
            mViewModel?.loginWithAlipay(this)
        } else {
            ToastUtil.showShort("未安装支付宝App，请先安装支付宝App")
        }
    }

    /**
     * Each phrase is found with a case-sensitive search. Its range starts one character before the
     * match and spans a fixed 6 characters for the user agreement and 8 for the privacy policy,
     * whatever the phrase lengths. A match at index 10 gives 9 to 15, end exclusive. A phrase
     * missing from the tip text makes indexOf return -1, and the negative start makes setSpan
     * throw.
     */
    fun buildProtocolSpan(): SpannableString {
        val protocolStr = resources.getString(R.string.login_protocol_tips)
        val userProtocolStr = getString(R.string.use_protocol)
        val userProtocolStart = protocolStr.indexOf(userProtocolStr, 0, false)
        val privacyProtocolStr = getString(R.string.privacy_protocol)
        val privacyProtocolStart = protocolStr.indexOf(privacyProtocolStr, 0, false)

        val protocolSpan = SpannableString(protocolStr)
        protocolSpan.setSpan(
            UserProtocolSpan(),
            userProtocolStart - 1,
            userProtocolStart - 1 + 6,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Same range as the click span, so the tappable text and the blue text coincide.
        protocolSpan.setSpan(
            ForegroundColorSpan(resources.getColor(com.fenvolin.common.R.color.app_blue_2)),
            userProtocolStart - 1,
            userProtocolStart - 1 + 6,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        protocolSpan.setSpan(
            PrivacyPolicySpan(),
            privacyProtocolStart - 1,
            privacyProtocolStart - 1 + 8,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        protocolSpan.setSpan(
            ForegroundColorSpan(resources.getColor(com.fenvolin.common.R.color.app_blue_2)),
            privacyProtocolStart - 1,
            privacyProtocolStart - 1 + 8,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return protocolSpan
    }

    /**
     * Opens the AppConfig.USER_PROTOCOL page through SchemeManager with a web title; as a nested
     * class it holds no reference to the activity.
     */
    class UserProtocolSpan : ClickableSpanWithoutUnderLine() {
        override fun onClick(widget: View) {
            SchemeManager.startCommonJump(
                AppConfig.USER_PROTOCOL,
                false,
                false, SchemeManager.addWebTitle("用户协议"), null
            )
        }
    }

    class PrivacyPolicySpan : ClickableSpanWithoutUnderLine() {
        override fun onClick(widget: View) {
            SchemeManager.startCommonJump(
                AppConfig.PRIVACY_PROTOCOL,
                false,
                false, SchemeManager.addWebTitle("隐私政策协议"), null
            )
        }
    }

    /**
     * 点击响应事件
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_check -> {
                // Toggling this selection is what unlocks or locks all three login methods.
                mBinding.ivCheck.isSelected = !mBinding.ivCheck.isSelected
            }
            R.id.ib_next -> {
                loginByPhone()
            }
            R.id.iv_wechat -> {
                startWechatLogin()
            }
            R.id.iv_alipay -> {
                startAlipayLogin()
            }
        }
    }

    /**
     * 手机号登录
     */
    fun loginByPhone() {
        if (!mBinding.ivCheck.isSelected) {
            ToastUtil.showShort("请阅读并同意用户协议和隐私协议")
            return
        }
        // The trimmed number is validated here, and the status observer reads and trims the same
        // field again when it passes the number on.
        val phone = mBinding.etPhone.text.toString().trim()
        if (TextUtils.isEmpty(phone) || !ValidateUtil.isPhone(phone)) {
            ToastUtil.showShort("请输入正确的手机号")
            return
        }
        // The phoneRegisterStatusResult observer dismisses this dialog.
        showLoadingDialog()
        mViewModel?.checkPhoneRegistered(phone)
    }

    /**
     * 微信登录
     */
    fun startWechatLogin() {
        if (!mBinding.ivCheck.isSelected) {
            ToastUtil.showShort("请阅读并同意用户协议和隐私协议")
            return
        }
        if (mViewModel?.isWeChatInstalled() == true) {
            showLoadingDialog()
            mViewModel?.weChatAuth()
        } else {
            ToastUtil.showShort("未安装微信App，请先安装微信App")
        }
    }

}
