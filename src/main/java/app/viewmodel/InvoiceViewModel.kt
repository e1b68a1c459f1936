/*
 * Loads saved invoice titles and submits invoice requests, publishing results through two LiveData
 * fields that the UI observes. Submitting encrypts the buyer's contact numbers on the request
 * before handing it to the repository. On success it decrypts the phone again and masks it for a
 * collection upload before signalling completion.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.account.model.InvoiceTitleRepository
import app.util.toRequestBody
import app.util2.CipherHelper
import bridato.metro.xian.data.InvoiceReqData
import bridato.metro.xian.data.InvoiceTitle
import java.util.ArrayList
import java.util.HashMap

class InvoiceViewModel : PrivacyViewModel() {

    private val invoiceRepository = InvoiceTitleRepository()

    val invoiceTitlesLiveData = MutableLiveData<ArrayList<InvoiceTitle>?>()

    val invoiceOpenedLiveData = MutableLiveData<Boolean?>()

    fun getInvoiceTitle() {
        // The title lookup sends a single fixed dataType value, turned into a request body by
        // toRequestBody.
        val params = HashMap<String, String>().apply {
            put("dataType", "6200")
        }
        // Runs without the loading indicator, and the fetched list is written straight into
        // invoiceTitlesLiveData.
        request(
            block = { invoiceRepository.getInvoiceTitles(params.toRequestBody()) },
            onSuccess = invoiceTitlesLiveData::setValue,
            withLoading = false
        )
    }

    fun invoiceOpen(req: InvoiceReqData) {
        request(block = {
            val invoiceTitle = req.invoiceTitle

            invoiceTitle?.apply {
                // Encryption happens only when a buyer phone exists. buyerTel is encrypted only if
                // it is also non-empty, otherwise it is sent as null. A new InvoiceTitle replaces
                // the one on the request rather than changing the original object.
                if (!buyerPhone.isNullOrEmpty()) {
                    // Encrypt the contact numbers before submitting
                    val buyerTelString = if (buyerTel.isNullOrEmpty()) null
                    else CipherHelper.instance.encrypt(buyerTel)
                    req.invoiceTitle = InvoiceTitle(
                        buyerType,
                        buyerName,
                        buyerTaxNum,
                        buyerTelString,
                        buyerAddress,
                        buyerAccountBank,
                        buyerAccountNo,
                        buyerEmail,
                        CipherHelper.instance.encrypt(buyerPhone)
                    )
                }
            }
            invoiceRepository.submitInvoice(req)
        }, onSuccess = {
            val cipherText = req.invoiceTitle?.buyerPhone
            if (cipherText.isNullOrEmpty()) {
                // With no phone there is nothing to upload, so completion is posted at once.
                invoiceOpenedLiveData.value = true
                return@request
            }
            val phone = CipherHelper.instance.decrypt(cipherText)!!.replaceRange(3, 7, "****")
            uploadCollectData("3", phone) {
                // Completion is posted only after uploadCollectData calls back. The phone it
                // receives has indices 3 to 6 replaced, so 13812345678 becomes 138****5678.
                invoiceOpenedLiveData.value = true
            }
        })
    }
}
