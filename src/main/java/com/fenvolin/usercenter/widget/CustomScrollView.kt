/*
 * ScrollView that forwards every scroll position change to one optional listener after the
 * framework has handled it. The listener gets the new and old horizontal and vertical offsets.
 */
package com.fenvolin.usercenter.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class CustomScrollView : ScrollView {

    interface OnScrollListener {
        fun onScroll(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    var onScrollListener: OnScrollListener? = null

    public override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollListener?.onScroll(l, t, oldl, oldt)
    }

    /**
     * Sets the same field as onScrollListener, so the last listener set replaces any earlier one.
     */
    fun setOnScrollLister(onScrollLister: OnScrollListener) {
        this.onScrollListener = onScrollLister
    }

}
