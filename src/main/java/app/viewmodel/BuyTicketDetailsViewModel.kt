/*
 * Loads product details and creates payment orders through BuyTicketRepository via `request`,
 * publishing results in LiveData.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.account.model.BuyTicketRepository
import app.util2.UrlDecoder
import bridato.metro.xian.data.PaymentOrderBean
import bridato.metro.xian.data.ProductDetails

class BuyTicketDetailsViewModel : BaseViewModel() {
    private val ticketApi: BuyTicketRepository by lazy { BuyTicketRepository() }

    val productDetails = MutableLiveData<ProductDetails>()
    val paymentOrderBean = MutableLiveData<PaymentOrderBean>()

    /**
     * 产品详情
     */
    fun getBuyTicketInfo(productCode: String) {
        // `productUrl` is decoded in place before the details are posted, so observers only get
        // the decoded URL.
        request({ ticketApi.getProductDetail(productCode) }, {
            //解码图片地址
            it.productDetails.productUrl = UrlDecoder.instance
                    .decodeUrl(it.productDetails.productUrl)
            productDetails.value = it.productDetails
        })
    }

    /**
     * 购票，创建支付订单
     */
    fun paymentOrder(productCode: String,payMethod:String) {
        // On success the whole order bean is posted unchanged. Failures go to the base toast
        // because no `onError` is passed.
        request({ ticketApi.createPaymentOrder(productCode,payMethod) }, {
            paymentOrderBean.value = it
        })
    }
}
