/*
 * Holds the payment-channel signing state for the UI. Each fetch method asks ContractApi through
 * the inherited request helper for one channel's signing link and posts it to that channel's
 * LiveData. The check, change and close calls all write to one shared contractSigned flag, so an
 * observer cannot tell which channel or which call set it.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.account.model.ContractApi

class PayChannelViewModel : UserInfoViewModel() {

    private val repository4 = ContractApi()

    //  微信签约参数链接
    val wxSignParam = MutableLiveData<String>()

    //  支付宝签约参数链接
    val aliSignParam = MutableLiveData<String>()

    //  CMB签约参数链接
    val cmbSignParam = MutableLiveData<String>()

    //  Rmb签约参数链接
    val rmbSignParam = MutableLiveData<String>()

    /**
     * Set to true by any successful change, check or close call, and set to false only in the
     * error callbacks of the check methods.
     */
    val contractSigned = MutableLiveData<Boolean>()

    /**
     * No error callback is passed, so a failed request leaves wxSignParam holding its previous
     * value; the other three fetch methods work the same way.
     */
    fun fetchWxSignParam() {
        request({ repository4.fetchContractUrl1000() }, { wxSignParam.value = it.contractUrl })
    }

    fun fetchAliSignParam() {
        request({ repository4.fetchContractUrl2000() },
                { aliSignParam.value = it.contractUrl })
    }

    fun fetchCmbSignParam() {
        request({ repository4.fetchContractUrl5500() },
                { cmbSignParam.value = it.contractUrl })
    }

    fun fetchRmbSignParam() {
        request({ repository4.fetchContractUrl5602() },
                { rmbSignParam.value = it.contractUrl })
    }

    /**
     * 切换支付方式
     */
    fun changePayMethod(method: String) {
        // Only success writes the flag here, so a failed switch leaves contractSigned unchanged.
        request({ repository4.fetchContractData(method) }, { contractSigned.value = true })
    }

    /**
     * 获取用户签约渠道
     */
    fun checkUserContractWx() {
        request({ repository4.fetchContractChannel1000() }, { signed ->
            contractSigned.value = true
        }, { code, msg ->
            showToast(code, msg)
            // On error the toast is shown first, and then observers are told the channel is not
            // signed.
            contractSigned.value = false
        })
    }

    fun checkUserContractAli() {
        request({ repository4.fetchContractChannel2000() }, { signed ->
            contractSigned.value = true
        }, { code, msg ->
            showToast(code, msg)
            contractSigned.value = false
        })
    }

    fun checkUserContractCmb() {
        request({ repository4.fetchContractChannel5500() }, { signed ->
            contractSigned.value = true
        }, { code, msg ->
            showToast(code, msg)
            contractSigned.value = false
        })
    }

    /**
     * A successful close also posts true, the same value a successful check posts; the Cmb, Rmb
     * and Wx variants differ only in the endpoint they call.
     */
    fun closeAli(dataType: String) {
        request({ repository4.fetchChannelData2000(dataType) }, { contractSigned.value = true })
    }

    fun closeCmb(dataType: String) {
        request({ repository4.fetchChannelData5500(dataType) }, { contractSigned.value = true })
    }

    fun closeRmb(dataType: String) {
        request({ repository4.fetchChannelData5602(dataType) }, { contractSigned.value = true })
    }

    fun closeWx(dataType: String) {
        request({ repository4.fetchChannelData1000(dataType) }, { contractSigned.value = true })
    }

}
