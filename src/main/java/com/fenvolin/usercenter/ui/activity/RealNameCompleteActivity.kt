/*
 * Final step of real-name entry. It shows one button whose label and action depend on the
 * real_name_for_invoice extra. When the flag is set, the button opens the invoice screen through
 * the scheme manager and then finishes. Otherwise it only finishes.
 */
package com.fenvolin.usercenter.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.databinding.ActivityRealNameCompleteBinding
import com.fenvolin.usercenter.viewmodel.UserViewModel

@Route(path = "/user_center/RealNameCompleteActivity")
class RealNameCompleteActivity : BaseBindingActivity<ActivityRealNameCompleteBinding, UserViewModel>() {

    override fun getDefaultTitle(): String {
        return "添加实名信息"
    }

    override fun getTitleBarMode(): Int {
        return 2
    }

    /**
     * Defaults to false when the extra is absent, which gives the plain finish button.
     */
    private var toInvoice: Boolean = false

    override fun getDataFromIntent(intent: Intent?) {
        toInvoice = getBooleanExtra("real_name_for_invoice", false)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_real_name_complete
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.btGoInvoices.text =   if (toInvoice) "去开发票" else "完成"
        mBinding.btGoInvoices.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                if (toInvoice){
                    // The jump is started before finish, so the invoice screen opens as this
                    // screen closes.
                    SchemeManager.startCommonJump(AppConfig.FLUTTER_MY_INVOICE)
                }
                finish()
            }
        })
    }
}
