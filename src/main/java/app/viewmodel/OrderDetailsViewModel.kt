/*
 * Fetches order data through PaymentApi and posts it to the LiveData fields that the view
 * observes. Each method passes a fetch block and callbacks to the inherited request helper, and
 * the second block receives the fetched value.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.account.model.PaymentApi
import app.util.showToast
import bridato.metro.xian.data.PaymentOrderBean
import bridato.metro.xian.data.TicketCardOrderBean

class OrderDetailsViewModel : BaseViewModel() {

    private val repository by lazy { PaymentApi() }

    val ticketCardOrder = MutableLiveData<TicketCardOrderBean>()
    val paymentOrder = MutableLiveData<PaymentOrderBean>()

    val loading = MutableLiveData<Boolean>()

    fun getOrderDetails(orderNo: String) = request({
        repository.fetchTicketCardOrder(orderNo)
    }, {
        ticketCardOrder.value = it
    })

    /**
     * 取消支付
     */
    fun cancelPayment(orderNo: String) {
        // Only the order status is fetched here. Success sets loading to true, while failure
        // clears it and shows the error message.
        request({
            repository.fetchOrderStatus(orderNo)
        }, {
            loading.value = true
        }, { _, message ->
            loading.value = false
            showToast(message)
        })
    }

    /**
     * 继续支付
     */
    fun continuePayment(orderNo: String) = request({
        repository.fetchPaymentOrder(orderNo)
    }, {
        paymentOrder.value = it
    })

}
