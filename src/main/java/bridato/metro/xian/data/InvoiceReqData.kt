/*
 * Invoice request fields; only invoiceTitle is var, and it defaults to null.
 */
package bridato.metro.xian.data

data class InvoiceReqData(
    val orderNoList: Array<String>?,
    val receiptAmount: Int?,
    val receiptNo: String?,
    val dataType: String?,
    val receiptType: Int = 0,
    var invoiceTitle: InvoiceTitle? = null
)
