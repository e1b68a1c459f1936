/*
 * Holds paging state for lists. isFirstPage is true only while page is 1, so one nextPage call
 * makes it false.
 */
package com.fenvolin.common.databinding.service

/**
 * 列表分页：页码从 1 开始，每页 pageSize 条
 */
class RecyclerViewService {

    class PageInfo(var page: Int = 1, val pageSize: Int = 10) {
        fun isFirstPage(): Boolean = page == 1

        fun nextPage() {
            page++
        }
    }
}
