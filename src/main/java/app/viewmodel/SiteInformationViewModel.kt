/*
 * Loads the station list from the repository into the observable stations LiveData.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.account.model.StationListRepository
import bridato.metro.xian.data.StationListBean

class SiteInformationViewModel : BaseViewModel() {
    private val repository: StationListRepository = StationListRepository()

    val stations = MutableLiveData<ArrayList<StationListBean>>()

    fun loadAllStations() {
        request(
            { repository.getStationList() },
            { stations.value = it },
            { code: Int, msg: String ->
                showToast(code, msg)
                // Set to null after the error toast, so observers must treat null as a failed
                // load.
                stations.value = null
            }
        )
    }
}
