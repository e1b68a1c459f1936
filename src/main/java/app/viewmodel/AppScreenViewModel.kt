/*
 * Requests the app screen data from AppScreenRepository through the shared request helper and, on
 * success, publishes the result in screenData for observers.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.account.model.AppScreenRepository
import bridato.metro.xian.data.AppScreenData

class AppScreenViewModel : BaseViewModel() {

    private val repository = AppScreenRepository()

    val screenData = MutableLiveData<AppScreenData>()

    fun loadAppScreen() {
        request({
            repository.getAppScreen()
        }, {
            screenData.value = it
        }, { _, _ -> }, false)
    }
}
