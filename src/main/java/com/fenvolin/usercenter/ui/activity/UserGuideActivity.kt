/*
 * Shows a titled user guide page reached through its route; initViews adds no behavior, so
 * everything shown comes from the activity_user_guide layout.
 */
package com.fenvolin.usercenter.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.databinding.ActivityUserGuideBinding
import com.fenvolin.usercenter.viewmodel.UserViewModel

@Route(path = "/user_center/UserGuideActivity")
class UserGuideActivity : BaseBindingActivity<ActivityUserGuideBinding, UserViewModel>() {

    override fun getLayoutRes(): Int {
        return R.layout.activity_user_guide
    }

    /**
     * Uses the same title bar mode value as the card package screen.
     */
    override fun getTitleBarMode(): Int {
        return 2
    }

    override fun initViews(savedInstanceState: Bundle?) {

    }

    override fun getDefaultTitle(): String {
        return "用户指南"
    }
}
