/*
 * Loads every station from AllStationsRepository into the observable stations LiveData.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.account.model.AllStationsRepository
import bridato.metro.xian.data.StationListBean

class StationQueryViewModel : BaseViewModel() {
    private val repository: AllStationsRepository = AllStationsRepository()

    val stations = MutableLiveData<ArrayList<StationListBean>>()

    fun loadAllStations() {
        request(
            { repository.getAllStations() },
            { stations.value = it },
            { code: Int, msg: String ->
                showToast(code, msg)
                // On failure observers receive null rather than an empty list, after the toast
                // reports the code and message.
                stations.value = null
            }
        )
    }
}
