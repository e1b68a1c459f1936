/*
 * Builds one vertical icon-plus-text cell per title, weighted equally across the bar, and keeps
 * the cells in tabs. select() is the only place that paints the selected state. It runs after tab
 * clicks, after page changes reported by ViewPager2, and at the end of setTabTitles and
 * setViewPager. Call setIcons before those two, because icons are applied only when select runs.
 */
package com.fenvolin.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.fenvolin.common.R

/**
 * 底部标签栏：每个标签一个图标和标题，点击切换 ViewPager2 的页面，页面变化时更新选中图标与文字颜色
 */
class TabBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var selectedIcons = IntArray(0)
    private var unselectedIcons = IntArray(0)
    private var viewPager: ViewPager2? = null
    private var onTabClickListener: OnTabClickListener? = null
    private val tabs = ArrayList<View>()

    interface OnTabClickListener {
        fun onTabClick(view: View?, position: Int)
    }

    init {
        orientation = HORIZONTAL
    }

    fun setIcons(selected: IntArray, unselected: IntArray): TabBar {
        selectedIcons = selected
        unselectedIcons = unselected
        return this
    }

    fun setTabTitles(titles: Array<String>): TabBar {
        // Replacing the titles rebuilds every cell, dropping the earlier cells and their
        // listeners.
        removeAllViews()
        tabs.clear()
        titles.forEachIndexed { position, title ->
            val tab = LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = Gravity.CENTER
                addView(ImageView(context))
                addView(TextView(context).apply { text = title; textSize = 10f })
                setOnClickListener { v ->
                    viewPager?.setCurrentItem(position, false)
                    select(position)
                    onTabClickListener?.onTabClick(v, position)
                }
            }
            // Width 0 with weight 1 gives every tab an equal share of the bar.
            addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            tabs.add(tab)
        }
        // Without a ViewPager, the first tab starts selected.
        select(viewPager?.currentItem ?: 0)
        return this
    }

    fun setViewPager(pager: ViewPager2): TabBar {
        viewPager = pager
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                select(position)
            }
        })
        // Paints the pager's current page right away instead of waiting for a page change.
        select(pager.currentItem)
        return this
    }

    fun setOnTabClickListener(listener: OnTabClickListener): TabBar {
        onTabClickListener = listener
        return this
    }

    private fun select(position: Int) {
        tabs.forEachIndexed { index, tab ->
            val selected = index == position
            tab.isSelected = selected
            val icons = if (selected) selectedIcons else unselectedIcons
            // Child 0 is the ImageView and child 1 the TextView, as built in setTabTitles. If
            // icons has fewer entries than there are tabs, the extra tabs keep whatever image they
            // had.
            if (index < icons.size) ((tab as LinearLayout).getChildAt(0) as ImageView).setImageResource(icons[index])
            ((tab as LinearLayout).getChildAt(1) as TextView).setTextColor(
                ContextCompat.getColor(context, if (selected) R.color.theme else R.color.title_text_black))
        }
    }
}
