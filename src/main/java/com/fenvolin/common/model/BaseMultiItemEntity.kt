/*
 * Tags any item with a fixed view type for multi-type list adapters.
 */
package com.fenvolin.common.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class BaseMultiItemEntity<T>(private val type: Int, val item: T) : MultiItemEntity {
    override val itemType: Int get() = type
}
