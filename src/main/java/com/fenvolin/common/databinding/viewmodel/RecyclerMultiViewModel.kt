/*
 * Holds what a RecyclerView with several item layouts needs: optional decoration, layout manager,
 * refresh and load-more listeners, the layout ids, a binding variable id and a LiveData list. The
 * adapter is built from these constructor values as the object is created, so they must be correct
 * at construction.
 */
package com.fenvolin.common.databinding.viewmodel

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenvolin.common.databinding.adapter.BaseRecyclerBindingMultiAdapter
import com.fenvolin.common.databinding.service.RecyclerViewService
import com.fenvolin.common.model.BaseMultiItemEntity

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class RecyclerMultiViewModel<T, V : ViewDataBinding>(
    var decoration: RecyclerView.ItemDecoration? = null,
    var layoutManager: LinearLayoutManager? = null,
    var refreshListener: OnRefreshListener? = null,
    var loadMoreListener: OnLoadMoreListener? = null,
    var layoutResIdArray: IntArray,
    var variableId: Int,
    var data: LiveData<List<T>>
) {
    /**
     * Each instance starts with its own default PageInfo, wrapped in MutableLiveData so its paging
     * state can be observed.
     */
    var pageInfo = MutableLiveData(RecyclerViewService.PageInfo())
    /**
     * Items are typed as BaseMultiItemEntity<T>, not the plain T held in data.
     */
    var adapter: BaseRecyclerBindingMultiAdapter<BaseMultiItemEntity<T>, V> =
        object :
            BaseRecyclerBindingMultiAdapter<BaseMultiItemEntity<T>, V>(layoutResIdArray) {
            // Captured once when the adapter is created
            override val initVariable: Int = variableId
        }
}
