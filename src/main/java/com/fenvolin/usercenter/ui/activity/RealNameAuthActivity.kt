/*
 * Shows the user's real-name details from intent extras: the name as given and the ID number with
 * its middle masked. initViews relies on getDataFromIntent having stored both values.
 */
package com.fenvolin.usercenter.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.databinding.ActivityRealNameAuthBinding
import com.fenvolin.usercenter.viewmodel.UserViewModel

@Route(path = "/user_center/RealNameAuthActivity")
class RealNameAuthActivity : BaseBindingActivity<ActivityRealNameAuthBinding, UserViewModel>() {

    override fun getDefaultTitle(): String {
        return "实名认证"
    }

    override fun getTitleBarMode(): Int {
        return 2
    }

    private var realNameId: String? = null
    private var realName: String? = null
    override fun getDataFromIntent(intent: Intent?) {
        realNameId = getStringExtra("real_name_id", "")
        realName = getStringExtra("real_name_name", "")
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_real_name_auth
    }

    override fun initViews(savedInstanceState: Bundle?) {

        // A missing name shows as empty text.
        mBinding.realName.text = realName ?: ""
        if (!TextUtils.isEmpty(realNameId)) {
            realNameId?.let {
                // IDs shorter than 4 characters leave the ID view unchanged, because taking the
                // last four characters would fail for them.
                if (it.length>=4){
                    // Mask the middle of the ID number
                    val before = it.substring(0, 3)
                    // For an 18-character ID, the label keeps characters 0–2 and 14–17 around a
                    // fixed run of asterisks, so the masked length does not depend on the ID
                    // length.
                    val after = it.substring(it.length - 4)
                    mBinding.identityNum.text = "$before***********$after"
                }
            }
        }
    }
}
