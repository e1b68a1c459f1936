/*
 * Loads the invoice limit and the trips open for invoicing from InvoiceRepository into LiveData.
 * For paged loading, page holds the page number: reloadInvoiceTrips resets it to 1,
 * loadMoreInvoiceTrips advances it, and getInvoiceTrips fetches it. getInvoiceTripsAll fetches all
 * uninvoiced trips in one call and sends false as the more flag, so both paths feed the same
 * (more, trips) pair in tripsResult.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.account.model.InvoiceRepository
import bridato.metro.xian.data.InvoiceLimit
import bridato.metro.xian.data.JourneyInvoiceResp
import bridato.metro.xian.data.Trip

/**
 * 发票行程 ViewModel
 */
class TravelOrderViewModel : BaseViewModel() {

    private val repository = InvoiceRepository()
    val invoiceLimit = MutableLiveData<InvoiceLimit>()
    val tripsResult = MutableLiveData<Pair<Boolean, ArrayList<Trip>?>>()

    private var page = 1

    fun checkInvoiceAvailable() {
        request(
            block = { repository.getInvoiceLimit() },
            onSuccess = { invoiceLimit.value = it }
        )
    }

    fun reloadInvoiceTrips(dataType: String = "6300") {
        page = 1
        getInvoiceTrips(dataType)
    }

    fun loadMoreInvoiceTrips(dataType: String = "6300") {
        page++
        getInvoiceTrips(dataType)
    }

    fun getInvoiceTrips(dataType: String) {
        // On error, tripsResult gets (true, null) and page steps back only when above 1, so a
        // failed load of page 2 returns page to 1.
        request(
            block = { repository.getJourneyInvoices(page, dataType) },
            onSuccess = { data: JourneyInvoiceResp -> tripsResult.value = Pair(data.more, data.tripList) },
            onError = { code, msg ->
                showToast(code, msg)
                tripsResult.value = Pair(true, null)
                if (page > 1) page--
            }
        )
    }

    /**
     * 查询所有待开发票的行程
     */
    fun getInvoiceTripsAll(dataType: String = "6300") {
        request(
            block = { repository.getUninvoicedJourneys(dataType) },
            onSuccess = { data: JourneyInvoiceResp -> tripsResult.value = Pair(false, data.tripList) },
            onError = { code, msg ->
                showToast(code, msg)
                tripsResult.value = Pair(true, null)
            }
        )
    }
}
