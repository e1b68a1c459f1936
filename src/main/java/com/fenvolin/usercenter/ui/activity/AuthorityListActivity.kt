/*
 * Permissions screen with two actions. One opens the system's detail settings for this app. The
 * other asks for confirmation before withdrawing the privacy agreement. The dialog passes its
 * button clicks to DialogButtonListener. On confirm, that listener zeroes the cached version code
 * and jumps to the launcher route.
 */
package com.fenvolin.usercenter.ui.activity

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.utils.SDKUtil
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.databinding.ActivityAuthorityListBinding
import com.fenvolin.usercenter.viewmodel.UserViewModel

@Route(path = "/user_center/AuthorityListActivity")
class AuthorityListActivity : BaseBindingActivity<ActivityAuthorityListBinding, UserViewModel>() {
    override fun getLayoutRes(): Int {
        return R.layout.activity_authority_list
    }

    override fun getDefaultTitle(): String {
        return "系统权限管理"
    }

    override fun getTitleBarMode(): Int {
        return 2
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.tvSettings.setOnClickListener {
            SDKUtil.openAppDetailSetting(this)
        }
        mBinding.tvAuthority.setOnClickListener {
            // A new listener is created for each tap; cancelling does nothing, so the screen stays
            // as it was.
            val confirmDialog = DialogFactory.createAlertDialog("提示", "撤回隐私协议将进入预览模式", "确认", "取消",
                    DialogButtonListener())
            confirmDialog.show(supportFragmentManager)
        }
    }
}
