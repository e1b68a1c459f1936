/*
 * Sends a device-order report for the given order, line and station through JourneyRepository and
 * sets mRepairResult to true when the request succeeds; no error handler is passed.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.account.model.JourneyRepository

class JourneyRepairViewModel : BaseViewModel() {

    private val repository = JourneyRepository()
    val mRepairResult = MutableLiveData<Boolean>()

    fun repair(orderNo: String, lineNo: String, stationNo: String) {
        request(
            block = { repository.reportDeviceOrder(orderNo, lineNo, stationNo) },
            onSuccess = { mRepairResult.value = true }
        )
    }
}
