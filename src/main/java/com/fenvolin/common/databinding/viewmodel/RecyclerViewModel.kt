package com.fenvolin.common.databinding.viewmodel

import android.view.View

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenvolin.common.databinding.adapter.BaseRecyclerBindingAdapter
import com.fenvolin.common.databinding.service.RecyclerViewService

import k.d.a.a.a.i.b
import k.d.a.a.a.i.d_2
import k.d.a.a.a.i.h_2
import k.r.a.b.c.c.g_2

/**
 * Only layoutResId, variableId and data are required. Every other argument defaults to null.
 */
class RecyclerViewModel<T, V : ViewDataBinding>(
    var decoration: RecyclerView.ItemDecoration? = null,
    var layoutManager: LinearLayoutManager? = null,
    var refreshListener: g_2? = null,
    var loadMoreListener: h_2? = null,
    var layoutResId: Int,
    var variableId: Int,
    val onItemClickListener: d_2? = null,
    val onItemChildClickListener: b? = null,
    val childClickId: IntArray? = null,
    val headerView: View? = null,
    val footView: View? = null,
    @LayoutRes val emptyViewRes: Int? = null,
    var emptyStr: String? = null,
    var data: LiveData<List<T>>
) {
    /**
     * Each instance starts with its own default PageInfo.
     */
    var pageInfo = MutableLiveData(RecyclerViewService.PageInfo())
    /**
     * Built from layoutResId and variableId as they are at construction, so reassigning either var
     * later does not reach this adapter. Its item type T matches data.
     */
    var adapter: BaseRecyclerBindingAdapter<T, V> = object : BaseRecyclerBindingAdapter<T, V>(layoutResId) {
        // Captured once when the adapter is created
        override val initVariable: Int = variableId

    }
}
