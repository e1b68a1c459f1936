/*
 * Image resource and title for an empty view, with default placeholders.
 */
package com.fenvolin.common.model

import com.fenvolin.common.R

data class EmptyViewInfo(
    val imageResId:Int = R.drawable.common_icon_empty,
    val emptyTitle:String = "暂无数据",
)
