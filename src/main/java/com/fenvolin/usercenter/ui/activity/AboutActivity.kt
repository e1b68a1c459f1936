/*
 * About screen, opened by router path, that shows the version and sends each row tap either to an
 * update check or to a page. onClick matches on view id. Each policy row opens its AppConfig URL
 * with a web title. The permissions row instead opens the AuthorityListActivity route. The update
 * check builds a NewUpdateManager that installs automatically and hints at new versions. It then
 * registers a dismiss listener and starts the check.
 */
package com.fenvolin.usercenter.ui.activity

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.manager.NewUpdateManager
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.databinding.ActivityAboutBinding
import com.fenvolin.usercenter.viewmodel.UserViewModel

@Route(path = "/user_center/AboutActivity")
class AboutActivity : BaseBindingActivity<ActivityAboutBinding, UserViewModel>() {
    override fun getLayoutRes(): Int {
        return R.layout.activity_about_module
    }

    override fun getTitleBarMode(): Int {
        return 2
    }

    override fun getDefaultTitle(): String {
        return "关于"
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Both labels get the same literal instead of a value read from the package, so they must
        // be edited by hand whenever the version changes.
        mBinding.tvVersion.text = "v2.6.9.0"
        mBinding.tvVersion2.text = "v2.6.9.0"
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.ll_version -> {
                checkForUpdate()
            }
            R.id.ll_app_des -> {
                SchemeManager.startCommonJump(AppConfig.APP_DESCRIPTION, false, false, SchemeManager.addWebTitle("应用描述"))
            }
            R.id.ll_user_protocol -> {
                SchemeManager.startCommonJump(AppConfig.USER_PROTOCOL, false, false, SchemeManager.addWebTitle("用户协议"))
            }
            R.id.ll_private_protocol -> {
                SchemeManager.startCommonJump(AppConfig.PRIVACY_PROTOCOL, false, false, SchemeManager.addWebTitle("隐私政策协议"))
            }
            R.id.ll_third_sdk_list -> {
                SchemeManager.startCommonJump(AppConfig.THREE_PRIVACY_PROTOCOL, false, false, SchemeManager.addWebTitle("第三方信息共享清单"))
            }
            R.id.ll_user_info_list -> {
                SchemeManager.startCommonJump(AppConfig.USER_INFO_LIST, false, false, SchemeManager.addWebTitle("个人信息收集清单"))
            }
            R.id.ll_user_power -> {
                // This row passes a router path rather than a URL and uses the one-argument
                // overload, so no web title is added.
                SchemeManager.startCommonJump("/user_center/AuthorityListActivity")
            }
            R.id.ll_private_abstract -> {
                SchemeManager.startCommonJump(AppConfig.PRIVACY_PROTOCOL_ABSTRACT, false, false, SchemeManager.addWebTitle("隐私协议摘要"))
            }
        }
    }

    fun checkForUpdate() {
        val updateManager = NewUpdateManager.Builder(this)
                //是否自动安装
                .isAutoInstall(true)
                //是否显示最新版本的toast
                .isHintNewVersion(true)
                .build()
        // The listener is set before check() is called; UpdateDismissListener does nothing on
        // dismiss, so closing the dialog triggers no further action here.
        updateManager.setDialogCheckListener(UpdateDismissListener)
        updateManager.check()
    }
}
