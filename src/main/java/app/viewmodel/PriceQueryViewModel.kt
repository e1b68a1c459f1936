/*
 * Looks up the fare between two stations and publishes it as a Float for the view to observe.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.account.model.MapConfigApi

class PriceQueryViewModel : BaseViewModel() {

    private val priceRepo = MapConfigApi()

    val price = MutableLiveData<Float>()

    fun queryPrice(startStationNo: String, endStationNo: String) = request({
        priceRepo.fetchMapSetting(startStationNo, endStationNo)
    }, {
        // If the result has no price entry, null is posted.
        price.value = it["price"]?.toFloat()
    })

}
