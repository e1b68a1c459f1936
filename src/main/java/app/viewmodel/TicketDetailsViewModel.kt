/*
 * Loads a single account ticket and changes a ticket's status through a lazily created repository.
 * Each result is published to its own LiveData.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.account.model.TicketStatusRepository
import app.util2.UrlDecoder
import bridato.metro.xian.data.AccountTicket
import bridato.metro.xian.data.TicketStatusManageBean

class TicketDetailsViewModel : BaseViewModel() {

    private val repository by lazy { TicketStatusRepository() }

    val accountTicketLiveData = MutableLiveData<AccountTicket?>()

    val ticketStatusLiveData = MutableLiveData<TicketStatusManageBean?>()

    fun activationTicketCard(accountType: String, accountNo: String) {
        // The status-change response is posted unchanged, and no error callback is passed here.
        request({ repository.changeTicketStatus(accountType, accountNo) }, ticketStatusLiveData::setValue)
    }

    fun getTicketInfo(accountNo: String) {
        request({ repository.getAccountTicket(accountNo) }, { ticketInfo ->
            with(UrlDecoder.instance) {
                //反序例化后刷新url
                ticketInfo.productUrl = decodeUrl(ticketInfo.productUrl)
                // Both image URLs are decoded in place on the response object before it is posted,
                // so observers only receive the decoded productUrl and productSkin.
                ticketInfo.productSkin = decodeUrl(ticketInfo.productSkin)
            }
            accountTicketLiveData.value = ticketInfo
        })
    }
}
