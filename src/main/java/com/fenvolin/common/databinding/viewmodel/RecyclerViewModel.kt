/*
 * Holds the setup for a data-bound RecyclerView with one item layout: decoration, layout manager,
 * refresh and load-more listeners, item and child-click listeners with the child view ids,
 * optional header, footer and empty view, plus the LiveData list. Only layoutResId and variableId
 * are passed to the adapter built here. The other fields are only stored on this object.
 */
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

import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class RecyclerViewModel<T, V : ViewDataBinding>(
    var decoration: RecyclerView.ItemDecoration? = null,
    var layoutManager: LinearLayoutManager? = null,
    var refreshListener: OnRefreshListener? = null,
    var loadMoreListener: OnLoadMoreListener? = null,
    var layoutResId: Int,
    var variableId: Int,
    val onItemClickListener: OnItemClickListener? = null,
    val onItemChildClickListener: OnItemChildClickListener? = null,
    val childClickId: IntArray? = null,
    val headerView: View? = null,
    val footView: View? = null,
    @LayoutRes val emptyViewRes: Int? = null,
    var emptyStr: String? = null,
    var data: LiveData<List<T>>
) {
    /**
     * Each instance gets its own default PageInfo in a MutableLiveData, so paging state can be
     * observed.
     */
    var pageInfo = MutableLiveData(RecyclerViewService.PageInfo())
    /**
     * Built while the object is constructed, using the layoutResId passed in. Reassigning
     * layoutResId later does not change this adapter's layout.
     */
    var adapter: BaseRecyclerBindingAdapter<T, V> = object : BaseRecyclerBindingAdapter<T, V>(layoutResId) {
        // Captured once when the adapter is created
        override val initVariable: Int = variableId

    }
}
