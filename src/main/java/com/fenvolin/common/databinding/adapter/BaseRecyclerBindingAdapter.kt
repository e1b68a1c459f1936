/*
 * List adapter that binds each row by setting its item on one data-binding variable, with
 * load-more support.
 */
package com.fenvolin.common.databinding.adapter

import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * 数据绑定列表适配器：每项把数据设给布局里 initVariable 所指的变量；带加载更多
 */
abstract class BaseRecyclerBindingAdapter<T, V : ViewDataBinding>(layoutResId: Int) :
    BaseQuickAdapter<T, BaseDataBindingHolder<V>>(layoutResId), LoadMoreModule {

    abstract val initVariable: Int

    override fun convert(holder: BaseDataBindingHolder<V>, item: T) {
        // When the holder has no dataBinding, the row is left unbound. executePendingBindings
        // applies the item at once, so a recycled row does not keep showing its old item until the
        // next frame.
        holder.dataBinding?.setVariable(initVariable, item)
        holder.dataBinding?.executePendingBindings()
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) {
        // loadMoreModule is available because the class implements LoadMoreModule.
        loadMoreModule.setOnLoadMoreListener(listener)
    }
}
