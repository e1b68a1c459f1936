/*
 * Handles the confirm dialog: confirming zeroes the cached version code and jumps to the launcher
 * route, while cancelling does nothing.
 */
package com.fenvolin.usercenter.ui.activity

import android.view.View

import com.fenvolin.common.dialog.CommonAlertDialog
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.utils.CacheDataUtil

class DialogButtonListener : CommonAlertDialog.OnButtonClickListener {
    override fun onPositiveClick(view: View?) {
        CacheDataUtil.versionCode = 0
        SchemeManager.startCommonJump("/app/LauncherActivity")
    }

    override fun onNegativeClick(view: View?) {

    }
}
