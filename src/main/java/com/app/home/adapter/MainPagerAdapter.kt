/*
 * Supplies the five main-screen pages to a ViewPager2. FragmentStateAdapter asks getItemCount for
 * the page count and calls createFragment for a position the first time it needs that page,
 * keeping fragment state through the given lifecycle.
 */
package com.app.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenvolin.buslineplan.fragment.LinePlanFragment
import com.fenvolin.code.ui.fragment.CodeFragment
import com.fenvolin.usercenter.ui.fragment.UserCenterFragment
import com.fenvolin.xiansubway.fragment.RightsFragment
import com.fenvolin.xiansubway.ui.fragment.HomeFragment

/**
 * 首页五个标签页：首页、出行、乘车、权益、我的（顺序与 MainActivity 的 tabTitles 一致）
 */
class MainPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Positions run from 0 to 4, and the else branch covers 4, so raising this count without
     * adding branches would produce extra user-centre pages.
     */
    override fun getItemCount(): Int = 5

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> HomeFragment()
        1 -> LinePlanFragment()
        2 -> CodeFragment()
        3 -> RightsFragment()
        else -> UserCenterFragment()
    }
}
