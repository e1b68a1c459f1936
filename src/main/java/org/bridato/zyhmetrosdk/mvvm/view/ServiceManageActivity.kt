/*
 * Opens the privacy and ride-code agreements in WebActivity. After the user confirms in a dialog,
 * it asks ConnectivityVM to close the service. The close-status LiveData decides the outcome:
 * success wipes the user's data and raises the shared exit flag, while codes 1108 and 1109 explain
 * why closing was refused.
 */
package org.bridato.zyhmetrosdk.mvvm.view

import org.bridato.zyhmetrosdk.R
import org.bridato.zyhmetrosdk.app.AppConstants
import org.bridato.zyhmetrosdk.databinding.ZyhActivityServiceManageBinding
import org.bridato.zyhmetrosdk.mvvm.viewmodel.ConnectivityVM
import org.bridato.zyhmetrosdk.utils.AppUtils
import org.bridato.zyhmetrosdk.utils.UserManager
import org.bridato.zyhmetrosdk.widget.CommonNormalDialog

/**
 * 服务管理: 隐私政策、乘车码协议、关闭服务
 */
class ServiceManageActivity : BaseActivity<ZyhActivityServiceManageBinding, ConnectivityVM>() {

    /**
     * The dialog is built on the first tap, so it exists only if the user asks to close the
     * service. Confirming it calls closeService.
     */
    private val mCloseDialog by lazy {
        CommonNormalDialog(this, getString(R.string.close_service_tips), R.string.close_service, {
            mViewModel?.closeService()
        }, R.string.cancel)
    }

    override fun provideBinding() = ZyhActivityServiceManageBinding.inflate(layoutInflater)

    override fun provideViewModel(): Class<ConnectivityVM>? = ConnectivityVM::class.java

    override fun provideTitle(): Int? = R.string.service_manage

    override fun initWidget() {
        super.initWidget()
        mRoot.tvPrivacyPolicy.setOnClickListener {
            // A missing agreement URL is loaded as an empty string, and the same holds for the
            // ride-code agreement below.
            WebActivity.goActivity(this, getString(R.string.privacy_policy), AppConstants.AGREEMENT_URL.userAgreementUrl ?: "")
        }
        mRoot.tvQrCodeAgreement.setOnClickListener {
            WebActivity.goActivity(this, getString(R.string.qr_code_agreement), AppConstants.AGREEMENT_URL.seedAgreementUrl ?: "")
        }
        mRoot.tvServiceClose.setOnClickListener { mCloseDialog.show() }
    }

    override fun subscribeUi() {
        super.subscribeUi()
        mViewModel?.mCloseStatus?.observe(this) {
            when (it) {
                0 -> {
                    // 服务已关闭, 清除用户数据并退出 SDK
                    UserManager.INSTANCE.clearUserData()
                    AppUtils.SDK_ACTIVITY_FINISH.value = true
                }
                // The status code is passed along with the message. Codes other than 0, 1108 and
                // 1109 show nothing here.
                1108 -> mViewModel?.showToast(it, R.string.close_service_release_pay_method)
                1109 -> mViewModel?.showToast(it, R.string.close_service_journey_unfinished)
            }
        }
    }
}
