/*
 * Runs the station-list fetch and the make-up login through the inherited request helper and
 * publishes each outcome to its own LiveData. Success and failure each write to exactly one field,
 * and failure messages are dropped.
 */
package org.bridato.zyhmetrosdk.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import org.bridato.zyhmetrosdk.bean.StationListBean
import org.bridato.zyhmetrosdk.mvvm.model.StationQueryModel

class StationQueryVM : BaseVM() {
    private val mModel = StationQueryModel()

    val mStations = MutableLiveData<ArrayList<StationListBean>>()
    val mRepairResult = MutableLiveData<Boolean>() //补登结果
    val mFailCode = MutableLiveData<Int>() //获取站点信息失败错误码

    /**
     * The failure reason is discarded, so observers of mRepairResult only ever see true or false.
     */
    fun fillLogin(orderNo: String, lineNo: String, stationNo: String) {
        request({ mModel.fillLogin(orderNo, lineNo, stationNo) }, {
            mRepairResult.value = true
        }, { _: Int, _: String ->
            mRepairResult.value = false
        })
    }

    /**
     * Only stationList is taken from a successful result. On failure, only mFailCode changes, so
     * mStations keeps whatever list it held before.
     */
    fun getStationInfo() {
        request({ mModel.getStationInfo() }, {
            mStations.value = it.stationList
        }, { errorCode, _ ->
            mFailCode.value = errorCode
        })
    }
}
