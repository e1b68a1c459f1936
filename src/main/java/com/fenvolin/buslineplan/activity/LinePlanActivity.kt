/*
 * Shows LinePlanFragment on a standalone screen by adding it to the layout's container.
 */
package com.fenvolin.buslineplan.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.buslineplan.R
import com.fenvolin.buslineplan.fragment.LinePlanFragment
import com.fenvolin.common.base.BaseActivity

/**
 * Route planning screen: hosts LinePlanFragment (the same page as the main screen's travel tab).
 */
@Route(path = "/bus_line_plan/linePlanList")
class LinePlanActivity : BaseActivity() {

    override fun getLayoutRes(): Int = R.layout.activity_line_plan

    override fun getTitleBarType(): Int = 0

    override fun initViews(savedInstanceState: Bundle?) {
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, and adding again would stack a second copy. commitNow attaches it before
        // initViews returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, LinePlanFragment()).commitNow()
        }
    }
}
