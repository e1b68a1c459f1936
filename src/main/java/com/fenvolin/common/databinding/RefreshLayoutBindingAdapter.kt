/*
 * Attaches an onRefresh listener to a SmartRefreshLayout from layout XML. A null listener leaves
 * any listener already set on the layout unchanged.
 */
package com.fenvolin.common.databinding

import androidx.databinding.BindingAdapter

import com.scwang.smart.refresh.layout.SmartRefreshLayout

import com.scwang.smart.refresh.layout.listener.OnRefreshListener

@Suppress("unused")
object RefreshLayoutBindingAdapter {
    @BindingAdapter("onRefresh")
    @JvmStatic
    fun setRefreshLayoutOption(smartRefreshLayout: SmartRefreshLayout, onRefreshListener: OnRefreshListener?) {
        onRefreshListener ?: return
        smartRefreshLayout.setOnRefreshListener(onRefreshListener)
    }
}
