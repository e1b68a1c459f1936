package com.fenvolin.common.databinding

import androidx.databinding.BindingAdapter

import com.scwang.smart.refresh.layout.SmartRefreshLayout

import k.r.a.b.c.c.g_2

@Suppress("unused")
object RefreshLayoutBindingAdapter {
    @BindingAdapter("onRefresh")
    @JvmStatic
    fun setRefreshLayoutOption(smartRefreshLayout: SmartRefreshLayout, onRefreshListener: g_2?) {
        // A null listener leaves any listener already set untouched.
        onRefreshListener ?: return
        smartRefreshLayout.b(onRefreshListener)
    }
}
