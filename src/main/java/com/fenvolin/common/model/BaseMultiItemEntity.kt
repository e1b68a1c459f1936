package com.fenvolin.common.model

import k.d.a.a.a.h.a_2

/**
 * Wraps any item with a view type that is fixed when the entity is built.
 */
class BaseMultiItemEntity<T>(private val itemType: Int, val item: T) : a_2 {
    override fun getItemType(): Int = itemType
}
