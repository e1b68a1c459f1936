/*
 * Exposes family ticket account loading, ticket activation and ticket deactivation to the UI. Each
 * call goes through the inherited request helper to a lazily created TicketManageRepository, and
 * its result is posted into a LiveData field that observers read.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.account.model.TicketManageRepository
import app.util.showToast
import bridato.metro.xian.data.AccountTicket
import bridato.metro.xian.data.TicketStatusManageBean

class FamilyTicketManageViewModel : BaseViewModel() {
    private val repository by lazy { TicketManageRepository() }
    val accounts = MutableLiveData<ArrayList<AccountTicket>>()
    val openResult = MutableLiveData<TicketStatusManageBean>()
    val cloneResult = MutableLiveData<TicketStatusManageBean>()


    /**
     * Despite its name, this calls deactivateTicket and posts the result into cloneResult, not
     * openResult.
     */
    fun cloneTicketCard(cardSubType: String, accountOrder: String, accountNo: String) {
        request({
            repository.deactivateTicket(cardSubType, accountOrder, accountNo)
        }, {
            cloneResult.value = it
        })
    }

    fun getAccountTicket() {
        request({
            repository.getUserInfo()
        }, {
            accounts.value = it.accountList
        }, { _, msg ->
            showToast(msg)
            // On failure the toast shows the message and accounts is set to null, so observers
            // receive null rather than a stale list.
            accounts.value = null
        })
    }

    fun openTicketCard(cardSubType: String, accountOrder: String) {
        request({
            repository.activateTicket(cardSubType, accountOrder)
        }, {
            openResult.value = it
        })
    }

}
