package bridato.metro.xian.data

import java.io.Serializable

/**
 * Description：开票详情信息
 */
data class ReceiptDetail(
    val failedMessage: String? = null,//开票失败原因
    val imgUrl: String? = null,//电子发票链接
    val invoiceNo: String? = null,//发票号码
    val invoiceShowUrl: String? = null,//发票示图路径
    val invoiceType: Int,//发票类型
    val pdfUrl: String? = null,//发票链接PDF
    val receiptAmount: Int,//开票金额
    val receiptContent: String,
    val receiptDetailNo: String,
    val receiptStatus: String,//开票状态
    val receiptStatusName: String,
    val invoiceSubjectName: String,
    val invoiceSubjectTax: String
) : Serializable
