package com.fenvolin.common.widget.pagerlayoutmanager

import androidx.recyclerview.widget.PagerSnapHelper

/**
 * 宫格分页吸附：滑动结束后停在整页位置
 */
class PagerGridSnapHelper : PagerSnapHelper()
