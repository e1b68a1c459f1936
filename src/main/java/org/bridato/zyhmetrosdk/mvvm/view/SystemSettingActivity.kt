/*
 * Settings screen that shows the SDK version constant from AppConstants, formatted into the
 * version_code string.
 */
package org.bridato.zyhmetrosdk.mvvm.view

import org.bridato.zyhmetrosdk.R
import org.bridato.zyhmetrosdk.app.AppConstants
import org.bridato.zyhmetrosdk.databinding.ZyhActivitySystemSettingBinding
import org.bridato.zyhmetrosdk.mvvm.viewmodel.BaseVM

/**
 * 设置: 显示 SDK 版本
 */
class SystemSettingActivity : BaseActivity<ZyhActivitySystemSettingBinding, BaseVM>() {
    override fun provideBinding() = ZyhActivitySystemSettingBinding.inflate(layoutInflater)

    override fun provideTitle(): Int? = R.string.function_dialog_set

    override fun initWidget() {
        super.initWidget()
        mRoot.tvVersionCode.text = getString(R.string.version_code, AppConstants.SDK_VERSION)
    }
}
