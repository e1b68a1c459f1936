/*
 * Lets RecyclerView layouts set a layout manager and feed data to a BaseRecyclerBindingAdapter
 * through data binding, optionally paged. For paged updates, the PageInfo object carries state
 * across bindings. The first page replaces the list, later pages append, and the size of each page
 * decides whether load-more ends or stays open. After each paged batch, pageInfo.nextPage()
 * advances, so every rebinding is treated as the next page.
 */
package com.fenvolin.common.databinding

import androidx.databinding.BindingAdapter
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.fenvolin.common.databinding.adapter.BaseRecyclerBindingAdapter
import com.fenvolin.common.databinding.service.RecyclerViewService

import com.chad.library.adapter.base.listener.OnLoadMoreListener

/**
 * Recyclerview 扩展，兼容 当前与下拉刷新等的配置扩展响应式
 */
object RecyclerViewBindingAdapter {

    @BindingAdapter(value = ["layoutManager"], requireAll = false)
    @JvmStatic
    fun setLayoutManager(view: RecyclerView, manager: RecyclerView.LayoutManager?) {
        manager?.let {
            view.layoutManager = it
        }
    }

    /**
     * 兼容 分页数据 更新
     */
    @BindingAdapter(value = ["data", "adapter", "onLoadMore", "page"], requireAll = false)
    @JvmStatic
    fun <T, V : ViewDataBinding> setRecyclerViewOption(
        view: RecyclerView,
        data: List<T>?,
        adapter: BaseRecyclerBindingAdapter<T, V>?,
        onLoadMoreListener: OnLoadMoreListener?,
        pageInfo: RecyclerViewService.PageInfo?
    ) {

        if (adapter == null && data == null)
            return

        // The adapter is attached only once. A different adapter bound later still gets the data,
        // but it is not shown by the view.
        if (view.adapter == null) {
            view.adapter = adapter
        }

        // 分页加载，注册监听
        onLoadMoreListener?.let {
            // Passing onLoadMore without an adapter throws here, because of the !!.
            adapter!!.loadMoreModule.isEnableLoadMore = true
            adapter.setOnLoadMoreListener(it)

        }
        // Without page info, the whole list is replaced on each binding and nothing is advanced.
        pageInfo ?: kotlin.run {
            adapter!!.setList(data)
            return
        }
        if (pageInfo.isFirstPage()) {
            adapter!!.setList(data)
        } else {
            // Throws if data is null on a page after the first.
            adapter!!.addData(data!!)
        }

        data ?: return
        // 如果 < pageSize 认为数据全部加载完成，没有更多数据了
        if (data.size < pageInfo.pageSize) {
            // For example, with pageSize 20, a batch of 12 ends paging, while a batch of 20 marks
            // this load complete and allows another.
            adapter!!.loadMoreModule.loadMoreEnd()
        } else {
            adapter!!.loadMoreModule.loadMoreComplete()
        }
        // Must come after the isFirstPage check above, or the first batch would be appended
        // instead of replacing the list.
        pageInfo.nextPage()
    }
}
