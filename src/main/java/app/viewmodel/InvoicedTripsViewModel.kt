/*
 * Fetches the trips covered by one invoice receipt and posts them to tripsLiveData. When the
 * request fails it shows a toast and posts null instead.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.account.model.InvoiceRepository
import bridato.metro.xian.data.Trip
import java.util.ArrayList

class InvoicedTripsViewModel : BaseViewModel() {

    private val invoicedTripRepository = InvoiceRepository()

    val tripsLiveData = MutableLiveData<ArrayList<Trip>?>()

    fun getInvoicedTrips(receiptNo: String, type: Int) {
        request({
            // Type 0 selects the 6300 data type, and any other value, not just 1, selects 6310.
            val dataType = if (type == 0) "6300" else "6310"
            invoicedTripRepository.getInvoiceByReceipt(receiptNo, dataType)
        }, {
            tripsLiveData.value = it.tripList
        }) { code, msg ->
            showToast(code, msg)
            tripsLiveData.value = null
        }
    }
}
