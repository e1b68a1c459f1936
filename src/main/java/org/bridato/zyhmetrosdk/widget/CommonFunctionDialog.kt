/*
 * Bottom sheet that shows the metro name for the configured city and routes to the FAQ page,
 * service management or settings.
 */
package org.bridato.zyhmetrosdk.widget

import android.content.Intent
import org.bridato.zyhmetrosdk.R
import org.bridato.zyhmetrosdk.app.AppConstants
import org.bridato.zyhmetrosdk.databinding.ZyhLayoutFunctionDialogBinding
import org.bridato.zyhmetrosdk.mvvm.view.SystemSettingActivity
import org.bridato.zyhmetrosdk.mvvm.view.WebActivity
import org.bridato.zyhmetrosdk.utils.AppUtils

/**
 * 标题栏"更多"弹框: 常见问题、地铁(城市服务管理)、设置
 */
class CommonFunctionDialog : BaseBottomDialog() {

    override fun providerLayout(): Int = R.layout.zyh_layout_function_dialog

    override fun initView() {
        val binding = ZyhLayoutFunctionDialogBinding.bind(mDialogView)
        // The context is read once here, so initView must run while the fragment is attached,
        // because requireContext throws otherwise.
        val ctx = requireContext()
        binding.tvNameFunctionDialog.text = AppUtils.getMetroNameByCityCode(ctx, AppConstants.SDK_CONFIG.cityCode)
        binding.tvFunctionDialogFaq.setOnClickListener {
            // Each action dismisses the sheet before starting the next screen.
            dismiss()
            WebActivity.goActivity(ctx, getString(R.string.function_dialog_faq), AppUtils.getCommonQuestionUrl())
        }
        binding.tvFunctionDialogMetro.setOnClickListener {
            dismiss()
            startActivity(Intent(ctx, org.bridato.zyhmetrosdk.mvvm.view.ServiceManageActivity::class.java))
        }
        binding.tvFunctionDialogSet.setOnClickListener {
            dismiss()
            startActivity(Intent(ctx, SystemSettingActivity::class.java))
        }
        // The icons forward to their text rows through performClick, so each icon and its text
        // share one action.
        binding.ivFunctionDialogFaq.setOnClickListener { binding.tvFunctionDialogFaq.performClick() }
        binding.ivFunctionDialogMetro.setOnClickListener { binding.tvFunctionDialogMetro.performClick() }
        binding.ivFunctionDialogSet.setOnClickListener { binding.tvFunctionDialogSet.performClick() }
        binding.cancelFunctionDialog.setOnClickListener { dismiss() }
    }
}
