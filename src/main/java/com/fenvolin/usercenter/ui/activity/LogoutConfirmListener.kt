/*
 * Reacts to a confirm dialog's buttons: the positive button logs out through UserInfoManager, and
 * the negative button does nothing.
 */
package com.fenvolin.usercenter.ui.activity

import android.view.View

import com.fenvolin.common.dialog.CommonAlertDialog
import com.fenvolin.common.manager.UserInfoManager

/**
 * 退出登录确认：确认后清除本地登录信息，LOGOUT 事件让各页面刷新
 */
class LogoutConfirmListener : CommonAlertDialog.OnButtonClickListener {
    override fun onPositiveClick(v: View?) {
        UserInfoManager.logout()
    }

    override fun onNegativeClick(v: View?) {
    }
}
