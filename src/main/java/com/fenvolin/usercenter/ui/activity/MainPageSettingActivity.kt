/*
 * Lets the user choose whether the main page opens on the home tab or the QR code tab, and stores
 * the choice through CacheDataUtil. initViews marks the stored choice, treating any value other
 * than DEFAULT_MAIN_PAGE_TAB_0 as the QR code tab. onClick leaves exactly one of the two icons
 * selected and saves the matching value.
 */
package com.fenvolin.usercenter.ui.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.databinding.ActivityMainPageSettingBinding
import com.fenvolin.usercenter.viewmodel.UserViewModel

@Route(path = "/user_center/MainPageSettingActivity")
class MainPageSettingActivity:BaseBindingActivity<ActivityMainPageSettingBinding,UserViewModel>() {
    override fun getLayoutRes(): Int {
        return R.layout.activity_main_page_setting
    }

    override fun getTitleBarMode(): Int {
        return 2
    }

    override fun getDefaultTitle(): String {
        return "界面管理"
    }

    override fun initViews(savedInstanceState: Bundle?) {
        if (CacheDataUtil.getDefaultMainPageTab() == AppConfig.DEFAULT_MAIN_PAGE_TAB_0) {
            mBinding.ivHome.isSelected = true
            mBinding.ivQrcode.isSelected = false
        } else {
            mBinding.ivHome.isSelected = false
            mBinding.ivQrcode.isSelected = true
        }
    }

    /**
     * 点击响应事件
     */
    fun onClick(view: View?) {
        val viewId = view?.id
        // Tapping either row flips the choice whatever its state. With TAB_0 stored, tapping the
        // home row selects the QR code icon and stores TAB_2. A null view or any other id changes
        // nothing.
        if (viewId == R.id.rl_home) {
            if (mBinding.ivHome.isSelected) {
                mBinding.ivQrcode.isSelected = true
                mBinding.ivHome.isSelected = false
                CacheDataUtil.setDefaultMainPageTab(AppConfig.DEFAULT_MAIN_PAGE_TAB_2)
            } else {
                mBinding.ivQrcode.isSelected = false
                mBinding.ivHome.isSelected = true
                CacheDataUtil.setDefaultMainPageTab(AppConfig.DEFAULT_MAIN_PAGE_TAB_0)
            }
        } else if (viewId == R.id.rl_qrcode) {
            if (mBinding.ivQrcode.isSelected) {
                mBinding.ivQrcode.isSelected = false
                mBinding.ivHome.isSelected = true
                CacheDataUtil.setDefaultMainPageTab(AppConfig.DEFAULT_MAIN_PAGE_TAB_0)
            } else {
                mBinding.ivQrcode.isSelected = true
                mBinding.ivHome.isSelected = false
                CacheDataUtil.setDefaultMainPageTab(AppConfig.DEFAULT_MAIN_PAGE_TAB_2)
            }
        }
    }
}
