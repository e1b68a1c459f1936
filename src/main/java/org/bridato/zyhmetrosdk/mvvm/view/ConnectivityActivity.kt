/*
 * Entry screen that validates the SDK settings, then logs in through ConnectivityVM and routes on
 * the resulting login state.
 */
package org.bridato.zyhmetrosdk.mvvm.view

import android.content.Intent
import org.bridato.zyhmetrosdk.databinding.ZyhActivityConnectivityBinding
import org.bridato.zyhmetrosdk.mvvm.viewmodel.ConnectivityVM
import org.bridato.zyhmetrosdk.utils.AppUtils
import org.bridato.zyhmetrosdk.utils.StringExKt.toast

/**
 * SDK 启动页: 检查配置并登录; 已开通进入乘车码, 未注册(1200)进入开通服务页
 */
class ConnectivityActivity : BaseActivity<ZyhActivityConnectivityBinding, ConnectivityVM>() {

    override fun provideBinding() = ZyhActivityConnectivityBinding.inflate(layoutInflater)

    override fun provideViewModel(): Class<ConnectivityVM>? = ConnectivityVM::class.java

    override fun provideTitle(): Int? = null

    override fun initData() {
        super.initData()
        // Clears the shared exit flag, which ServiceManageActivity sets to true after the service
        // is closed, so each fresh launch starts with it false.
        AppUtils.SDK_ACTIVITY_FINISH.value = false
        val error = AppUtils.checkSDKParams()
        // A non-empty message from checkSDKParams is shown, and login is never attempted.
        if (error.isNotEmpty()) {
            toast(error, this)
            finish()
            return
        }
        mViewModel?.login()
    }

    override fun subscribeUi() {
        super.subscribeUi()
        mViewModel?.mLoginState?.observe(this) {
            when (it) {
                0 -> startActivity(Intent(this, QRCodeActivity::class.java))
                1200 -> startActivity(Intent(this, CityServiceOpenActivity::class.java))
            }
            // Every state closes this screen, including codes other than 0 and 1200, which open
            // nothing.
            finish()
        }
    }
}
