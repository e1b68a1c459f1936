/*
 * Shows the metro name for the configured city code, and opens the service agreement in
 * WebActivity. Once the agreement box is checked, it asks ConnectivityVM to register. The register
 * state LiveData drives navigation: 0 moves on to the QR code screen and closes this one.
 */
package org.bridato.zyhmetrosdk.mvvm.view

import android.content.Intent
import org.bridato.zyhmetrosdk.R
import org.bridato.zyhmetrosdk.app.AppConstants
import org.bridato.zyhmetrosdk.databinding.ZyhActivityCityServiceOpenBinding
import org.bridato.zyhmetrosdk.mvvm.viewmodel.ConnectivityVM
import org.bridato.zyhmetrosdk.utils.AppUtils

/**
 * 开通城市乘车码服务: 勾选协议后注册
 */
class CityServiceOpenActivity : BaseActivity<ZyhActivityCityServiceOpenBinding, ConnectivityVM>() {

    override fun provideBinding() = ZyhActivityCityServiceOpenBinding.inflate(layoutInflater)

    override fun provideViewModel(): Class<ConnectivityVM>? = ConnectivityVM::class.java

    override fun provideTitle(): Int? = R.string.open_service

    override fun initWidget() {
        super.initWidget()
        val metroName = AppUtils.getMetroNameByCityCode(this, AppConstants.SDK_CONFIG.cityCode)
        mRoot.tvOpenTitle.text = metroName
        mRoot.tvCityServiceTip.text = getString(R.string.open_service_tip, metroName)
        mRoot.tvProtocol.setOnClickListener {
            // A missing agreement URL is loaded as an empty string.
            WebActivity.goActivity(this, getString(R.string.service_agreement), AppConstants.AGREEMENT_URL.serviceAgreementUrl ?: "")
        }
        mRoot.btnCityServiceOpen.setOnClickListener {
            // 须先同意协议
            if (!mRoot.cbCityCheck.isChecked) {
                mViewModel?.showToast(0, R.string.agree_protocol_first)
                return@setOnClickListener
            }
            // register is reached only after the checkbox check above, so an unchecked box never
            // sends a request.
            mViewModel?.register()
        }
    }

    override fun subscribeUi() {
        super.subscribeUi()
        mViewModel?.mRegisterState?.observe(this) {
            // Any non-zero state keeps the user on this screen so they can try again.
            if (it == 0) {
                startActivity(Intent(this, QRCodeActivity::class.java))
                finish()
            }
        }
    }
}
