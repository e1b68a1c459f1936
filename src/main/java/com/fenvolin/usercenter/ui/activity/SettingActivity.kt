/*
 * Settings screen that routes each row to its target and keeps the account buttons in step with
 * login state. initData observes the unregister-close, login-success and logout events on
 * LiveDataBus, and each one reruns refreshAccountButtons. onClick dispatches by view id. The
 * logout button and the pay channel entry start login when the user is logged out. Before showing
 * the deduction channels screen, the pay channel entry requests a self-service card if no card
 * number is stored yet.
 */
package com.fenvolin.usercenter.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.api.ICommonApi
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.core.ActivityResultCallBack
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.LoginHelper
import com.fenvolin.common.utils.SDKUtil
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.databinding.ActivitySettingBinding
import com.fenvolin.usercenter.viewmodel.UserViewModel

@Route(path = "/user_center/setting")
class SettingActivity : BaseBindingActivity<ActivitySettingBinding, UserViewModel>() {
    override fun getLayoutRes(): Int = R.layout.activity_setting_module

    override fun getTitleBarMode(): Int = 2

    override fun getDefaultTitle(): String = "设置"

    override fun initData() {
        LiveDataBus.instance.with("CLOSE_UNREGISTER", Boolean::class.java)
            .observe(this) {
                refreshAccountButtons()
            }
        LiveDataBus.instance.with("LOGIN_SUCCESS", LoginInfo::class.java)
            .observe(this) {
                refreshAccountButtons()
            }
        LiveDataBus.instance.with("LOGOUT", Boolean::class.java)
            .observe(this) {
                refreshAccountButtons()
            }
        // Sets the buttons for the login state at opening, without waiting for any event.
        refreshAccountButtons()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Shows the enabled label when notifications are allowed and the setup prompt otherwise.
        // openNotificationSettings refreshes the same text.
        mBinding.tvPushState.text = if (SDKUtil.areNotificationsEnabled()) "已开通" else "点击设置"
    }

    /**
     * When logged out, refreshAccountButtons labels this button as a login entry, so a tap starts
     * login instead of showing the confirm dialog.
     */
    fun showLogoutDialog() {
        if (!UserInfoManager.isLogin()) {
            LoginHelper.startLogin()
            return
        }
        val alertDialog = DialogFactory.createAlertDialog(
            "提示", "确认退出当前账号吗？", "确认", "取消",
            LogoutConfirmListener()
        )
        alertDialog.show(supportFragmentManager)
    }

    fun openNotificationSettings() {
        SDKUtil.openNotificationSetting(this, object : ActivityResultCallBack {
            // Runs after the user returns from the system settings page, where the permission may
            // have changed, so the label is checked again.
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                mBinding.tvPushState.text =
                    if (SDKUtil.areNotificationsEnabled()) "已开通" else "点击设置"
            }
        })
    }

    /**
     * Each listed row id maps to one action, and any other id is ignored.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.ll_push_state -> openNotificationSettings()
            R.id.ll_card_manager -> {
                SchemeManager.startCommonJump("/user_center/UserBankCardActivity", false, true)
            }

            R.id.ll_pay_channel -> openPayChannel()
            R.id.ll_change_password -> {
                SchemeManager.startCommonJump("/user_center/ModifyPasswordActivity", false, true)
            }

            R.id.ll_change_phone -> SchemeManager.startCommonJump(
                AppConfig.UNIAPP_UPDATE_PHONE_NUM,
                false,
                true
            )

            // Unlike the other jumps here, this one passes no flags and relies on
            // startCommonJump's defaults.
            R.id.ll_main_manager -> SchemeManager.startCommonJump(
                "/user_center/MainPageSettingActivity"
            )

            R.id.tv_logout -> showLogoutDialog()
            R.id.tv_unregister -> SchemeManager.startCommonJump(
                "/user_center/deleteAccount",
                false,
                true
            )
        }
    }

    fun openPayChannel() {
        if (UserInfoManager.isLogin()) {
            // An empty card number means no card has been opened yet, so one is requested first.
            // The loading dialog stays up until the response arrives.
            if (TextUtils.isEmpty(UserInfoManager.getCardNo())) {
                showLoadingDialog()
                requestOpenCard()
            } else {
                SchemeManager.startCommonJump(
                    "/code/DeductionChannelsActivity"
                )
            }

        } else {
            LoginHelper.startLogin()
        }
    }

    fun requestOpenCard() {
        val params = BaseRequestParam().addCommonParamWithMap()
        ApiClient.getInstance()?.createRetrofit(ICommonApi::class)
            ?.selfOpenCard(params)
            ?.compose(NetworkScheduler.compose())
            ?.subscribeData {
                // Closes the loading dialog on every response this block receives, before the card
                // check.
                dismissLoadingDialog()
                // A null response or one without a card number leaves the user on this screen with
                // no message. Only a non-empty number is stored and followed by the jump, so a
                // later tap goes straight to the channel list.
                if (it != null && !TextUtils.isEmpty(it.cardNo)) {
                    UserInfoManager.setCardNo(it.cardNo)
                    SchemeManager.startCommonJump("/code/DeductionChannelsActivity")
                }
            }
    }


    /**
     * When logged in, the button offers logout and the unregister row is visible. When logged out,
     * the button becomes a login entry and unregister is hidden, which matches the branch in
     * showLogoutDialog.
     */
    fun refreshAccountButtons() {
        if (UserInfoManager.isLogin()) {
            mBinding.tvLogout.text = "退出当前账号"
            mBinding.tvUnregister.visibility = View.VISIBLE
        } else {
            mBinding.tvLogout.text = "登录账号"
            mBinding.tvUnregister.visibility = View.GONE
        }
    }
}
