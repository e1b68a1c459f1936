/*
 * Fetches the purchasable ticket list into buyTicketsLiveData.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.account.model.TicketListRepository
import app.util.showToast
import bridato.metro.xian.data.BuyTicketsBean

class TicketListViewModel : BaseViewModel() {

    private val repository by lazy { TicketListRepository() }

    val buyTicketsLiveData = MutableLiveData<BuyTicketsBean?>()

    fun getTicketList() {
        // On failure the error code is ignored, the LiveData is cleared to null, and only the
        // message is shown as a toast.
        request(
            { repository.getTicketList() },
            buyTicketsLiveData::setValue,
            { _, msg -> buyTicketsLiveData.value = null; showToast(msg) }
        )
    }

}
