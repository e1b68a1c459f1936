/*
 * Multi-layout variant: each layout's position in the constructor array is its item type.
 */
package com.fenvolin.common.databinding.adapter

import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * 多布局数据绑定列表适配器：类型 i 用 layoutResIdArray[i] 的布局，每项设给 initVariable 所指的变量
 */
abstract class BaseRecyclerBindingMultiAdapter<T : MultiItemEntity, V : ViewDataBinding>(layoutResIdArray: IntArray) :
    BaseMultiItemQuickAdapter<T, BaseDataBindingHolder<V>>(), LoadMoreModule {

    abstract val initVariable: Int

    init {
        // For example, intArrayOf(A, B) maps itemType 0 to A and itemType 1 to B, so every item's
        // itemType must be a valid index.
        layoutResIdArray.forEachIndexed { type, layoutResId -> addItemType(type, layoutResId) }
    }

    override fun convert(holder: BaseDataBindingHolder<V>, item: T) {
        // All layouts share one binding type V and one variable id, so the item reaches only
        // layouts that declare that variable.
        holder.dataBinding?.setVariable(initVariable, item)
        holder.dataBinding?.executePendingBindings()
    }
}
