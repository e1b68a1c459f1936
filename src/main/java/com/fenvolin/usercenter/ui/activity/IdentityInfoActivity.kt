/*
 * Shows the user's real-name details with most characters hidden: initViews starts the load and
 * observes the result, and showMaskedInfo masks the name and the ID number before putting them on
 * screen.
 */
package com.fenvolin.usercenter.ui.activity

import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.model.RealUserInfo
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.databinding.ActivityIdentityInfoBinding
import com.fenvolin.usercenter.viewmodel.UserViewModel

@Route(path = "/user_center/IdentityInfoActivity")
class IdentityInfoActivity : BaseBindingActivity<ActivityIdentityInfoBinding, UserViewModel>() {

    override fun getLayoutRes(): Int {
        return R.layout.activity_identity_info
    }

    override fun initViews(savedInstanceState: Bundle?) {
        showLoadingDialog()
        mViewModel?.loadRealUserInfo()
        // Every emission closes the loading dialog, including a null one, which leaves the fields
        // as they were.
        mViewModel?.realUserInfoResult?.observe(this, {
            dismissLoadingDialog()
            if (it != null) {
                showMaskedInfo(it)
            }
        })
    }

    /**
     * The name keeps only its last character and every earlier one becomes an asterisk: a
     * three-character name shows as two asterisks plus its last character, and a one-character
     * name shows unchanged.
     */
    fun showMaskedInfo(realNameInfo: RealUserInfo) {
        if (!TextUtils.isEmpty(realNameInfo.fullName)) {
            val nameBuilder = StringBuilder()
            if (realNameInfo.fullName?.length ?: 0 > 1) {
                for (i in 0 until ((realNameInfo.fullName?.length ?: 0) - 1)) {
                    nameBuilder.append("*")
                }
            }
            nameBuilder.append(realNameInfo.fullName!![realNameInfo.fullName!!.length - 1])
            mBinding.tvName.text = nameBuilder
        }

        if (!TextUtils.isEmpty(realNameInfo.identityNumber)) {
            // Keeps the first and last characters of the ID number: an 18-character number shows
            // as the first character, 16 asterisks, then the last. With one or two characters only
            // the first is shown, because the loop and the final character need a length above 2.
            val authIdNoBuilder = StringBuilder()
            authIdNoBuilder.append(realNameInfo.identityNumber!![0])
            if (realNameInfo.identityNumber?.length ?: 0 > 2) {
                for (i in 0 until ((realNameInfo.identityNumber?.length
                    ?: 0) - 2)) {
                    authIdNoBuilder.append("*")
                }
                authIdNoBuilder.append(realNameInfo.identityNumber!!.get((realNameInfo.identityNumber?.length!!
                        - 1)))
            }
            mBinding.tvIdCardNo.text = authIdNoBuilder
        }
    }

    override fun getDefaultTitle(): String {
        return "身份信息"
    }

    override fun getTitleBarMode(): Int {
        return 2
    }

}
