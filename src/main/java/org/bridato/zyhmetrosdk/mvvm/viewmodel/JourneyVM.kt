/*
 * Loads paged trip records from JourneyModel into LiveData and submits repayments for failed
 * payments. getJourneyListFirst resets the page to 1 and getJourneyListMore advances it, then both
 * run the shared private loader. A failed load steps the page back, so the next "more" call asks
 * for the same page again. Each result pairs the server's more flag with one flat list, and
 * section header items are added only on the first page.
 */
package org.bridato.zyhmetrosdk.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import org.bridato.zyhmetrosdk.bean.JourneyList
import org.bridato.zyhmetrosdk.bean.JourneyResponse
import org.bridato.zyhmetrosdk.mvvm.model.JourneyModel

/**
 * 行程记录
 */
internal class JourneyVM : BaseVM() {
    private val mModel = JourneyModel()
    /**
     * Page number of the most recent request, starting at 1; the page size stays fixed at 10.
     */
    private var page = 1
    private val pageSize = 10


    /** 行程记录 */
    val mJourneyResponse = MutableLiveData<Pair<Boolean, ArrayList<JourneyList>>>()
    /** 获取行程记录失败的错误码 */
    val mFailCode = MutableLiveData<Int>()
    /** 成功补缴 */
    val mRepay = MutableLiveData<Boolean>()
    
    
    /** 获取行程记录 */
    private fun getJourneyList() {
        request({
            mModel.getJourneyList(page, pageSize)
        }, { it: JourneyResponse ->
            val isFirstPage = page == 1
            val list = ArrayList<JourneyList>()
            it.anomalyTrips?.also {
                if (it.isNotEmpty()) {
                    // JourneyList(0) and JourneyList(1) act as section header rows, so later pages
                    // only append rows under the headers already shown.
                    if (isFirstPage) {
                        // 异常行程标题项
                        list.add(JourneyList(0))
                    }
                    list.addAll(it)
                }
            }
            it.finishTrips?.also {
                if (it.isNotEmpty()) {
                    if (isFirstPage) {
                        // 已完成行程标题项
                        list.add(JourneyList(1))
                    }
                    list.addAll(it)
                }
            }
            // If both arrays are null or empty, an empty list is posted together with the more
            // flag.
            mJourneyResponse.value = it.more to list
        }, { code, _ ->
            page = if (page > 1) {
                // Undoes the increment made by getJourneyListMore but never goes below 1; for
                // example, a failed load of page 3 leaves page at 2.
                page - 1
            } else {
                1
            }
            mFailCode.value = code
        })
    }


    /**
     * 获取行程记录（首页）
     */
    fun getJourneyListFirst() {
        page = 1
        getJourneyList()
    }

    /**
     * 获取行程记录（更多)
     */
    fun getJourneyListMore() {
        // The page is advanced before the request, and the failure callback of getJourneyList
        // undoes it.
        page++
        getJourneyList()
    }

    /**
     * 补缴
     */
    fun repay(orderNo: String) {
        request({
            mModel.payFailRepay(orderNo)
        }, {
            mRepay.value = true
        })
    }


}
