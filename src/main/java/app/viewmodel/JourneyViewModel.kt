/*
 * Pages through journeys from JourneyRepository into LiveData and reports the checkJourney outcome
 * through mRepay. getTrips fetches the page held in pageIndex, refresh resets it to 1 and loadMore
 * advances it first, while a failed fetch steps it back. Each success sends the abnormal and debit
 * trips, merged, with the more flag to journeyListResult, and the finished trips to journeyList.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.account.model.JourneyRepository
import bridato.metro.xian.data.JourneyList
import bridato.metro.xian.data.JourneyResponse

class JourneyViewModel : BaseViewModel() {

    private val repository = JourneyRepository()
    val journeyList = MutableLiveData<ArrayList<JourneyList>?>()
    val journeyListResult = MutableLiveData<Pair<Boolean, ArrayList<JourneyList>?>>()
    var mRepay = MutableLiveData<Boolean>()

    /**
     * The 1-based current page, shared by getTrips, loadMore and refresh.
     */
    private var pageIndex = 1

    fun getTrips() {
        request(
            block = {
                repository.getJourneys(pageIndex)
            },
            onSuccess = { result: JourneyResponse ->
                // abnormalTrip 和 debitTrip 合并后给列表
                val combinedList = ArrayList<JourneyList>()
                val abnormal = result.abnormalTrip
                val debit = result.debitTrip
                if (!abnormal.isNullOrEmpty() || !debit.isNullOrEmpty()) {
                    // Abnormal trips always come before debit trips in the merged list.
                    if (!abnormal.isNullOrEmpty()) combinedList.addAll(abnormal)
                    if (!debit.isNullOrEmpty()) combinedList.addAll(debit)
                    journeyListResult.value = Pair(result.more, combinedList)
                    journeyList.value = result.finishTrip
                } else {
                    // abnormalTrip 和 debitTrip 都为空，列表为空，finishTrip 给 journeyList
                    journeyListResult.value = Pair(result.more, combinedList)
                    journeyList.value = result.finishTrip
                }
            },
            onError = { _, _ ->
                journeyListResult.value = Pair(true, null)
                if (pageIndex != 1) {
                    // Undoes loadMore's increment so the next loadMore asks for the same page
                    // again; for example, a failure on page 3 leaves pageIndex at 2, and page 1 is
                    // never decremented.
                    pageIndex--
                }
            }
        )
    }

    fun loadMore() {
        pageIndex++
        getTrips()
    }

    fun refresh() {
        pageIndex = 1
        getTrips()
    }

    /**
     * 调用 checkJourney，结果写入 mRepay。
     */
    fun repay(orderNo: String) {
        request(
            block = { repository.checkJourney(orderNo) },
            onSuccess = { mRepay.value = true },
            onError = { _, _ -> mRepay.value = false }
        )
    }
}
