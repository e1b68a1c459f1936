/*
 * Card detail screen registered under a router path that only supplies its layout and title bar
 * mode. initViews binds nothing, so the layout's views keep their defaults.
 */
package com.fenvolin.usercenter.ui.activity

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.databinding.ActivityCardDetailBinding
import com.fenvolin.usercenter.viewmodel.UserViewModel

@Route(path = "/user_center/CardDetailActivity")
class CardDetailActivity : BaseBindingActivity<ActivityCardDetailBinding, UserViewModel>() {
    override fun getLayoutRes(): Int {
        return R.layout.activity_card_detail
    }

    override fun getTitleBarMode(): Int {
        return 2
    }

    override fun initViews(savedInstanceState: Bundle?) {

    }
}
