/*
 * Requests the fare for a line and station number and, on success, shows the station exit success
 * text as a toast.
 */
package app.viewmodel

import app.account.model.StationFareRepository
import app.util.getAppString
import app.util.showToast
import com.fenvolin.xiansubway.R

class StationExitViewModel : BaseViewModel() {
    /**
     * Created on the first call to repair.
     */
    private val repository: StationFareRepository by lazy { StationFareRepository() }

    fun repair(lineNo: String, stationNo: String) {
        request({ repository.getStationFare(lineNo, stationNo) }, {
            showToast(getAppString(R.string.station_exit_success))
        })
    }
}
