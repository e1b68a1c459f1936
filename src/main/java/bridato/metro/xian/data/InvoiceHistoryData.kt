package bridato.metro.xian.data

import java.io.Serializable
import java.util.ArrayList

/**
 * 发票开具历史记录
 * @param buyerType 买家类型，0个人，1企业
 * @param receiptAmount 开票金额
 * @param receiptStatus 发票开具状态，1-开票中 2-开票成功 3-开票失败 4-开票异常 5-已重开成功 0-预处理中
 * @param receiptType 开票方式 1-按行程 0-行程汇总，默认为0
 */
data class InvoiceHistoryData(
    val buyerAccountBank: String? = null,
    val buyerAccountNo: String? = null,
    val buyerAddress: String? = null,
    val buyerEmail: String,
    val buyerName: String,//买方名称
    val buyerPhone: String? = null,//买方联系电话
    val buyerTaxNum: String? = null,
    val buyerTel: String? = null,
    val buyerType: String,//买方类型 0-个人，1-企业
    val orderQuantity: Int,//开票数量
    val receiptAmount: Int,//开票金额
    val receiptContent: String,//开票内容
    val receiptDetails: ArrayList<ReceiptDetail>? = null,
    val receiptNo: String,//发票号码
    val receiptStatus: String,//开票状态，0-预处理，1-开票中，2-开票成功，3-开票失败，4-开票异常，5-已重开成功
    val receiptTime: String,//开票时间
    val remark: String? = null,
    val userTripUrl: String? = null,
    val receiptType: Int = 0//开票方式 1-按行程 0-行程汇总
) : Serializable {
    
    /**
     * 是否个人
     * @return true-个人，false-企业
     */
    fun isPersonal(): Boolean {
        // buyerType is a string and only an exact "0" counts as personal. "1", an empty string or
        // any other value is treated as enterprise.
        return buyerType == "0"
    }
    
    /**
     * 是否预处理
     * @return true-预处理，false-非预处理
     */
    fun pendingProcessing(): Boolean {
        // All status checks are exact string matches, so a padded value like " 0" or "00" matches
        // none of them.
        return receiptStatus == "0"//预处理
    }
    
    /**
     * 是否开票中
     * @return true-开票中，false-非开票中
     */
    fun invoicingProgress(): Boolean {
        return receiptStatus == "1"//开票中
    }
    
    /**
     * 是否开票成功
     * @return true-开票成功，false-非开票成功
     */
    fun invoicingSuccessful(): Boolean {
        return receiptStatus == "2"//开票成功
    }
    
    /**
     * 是否开票失败
     * @return true-开票失败，false-非开票失败
     */
    fun invoicingFailed(): Boolean {
        return receiptStatus == "3"//开票失败
    }
    
    /**
     * 是否开票异常
     * @return true-开票异常，false-非开票异常
     */
    fun abnormalInvoicing(): Boolean {
        return receiptStatus == "4"//开票异常
    }
    
    /**
     * 是否已重开成功
     * @return true-已重开成功，false-未重开成功
     */
    fun successfullyReopened(): Boolean {
        return receiptStatus == "5"//已重开成功
    }
    
    /**
     * 获取开票状态名称
     * @return 开票状态名称
     */
    fun getReceiptStatusName(): String {
        // Status "0" (pre-processing) has no label here, so it shows "--" just like any unknown
        // code. Only pendingProcessing() tells it apart.
        return when (receiptStatus) {
            "1" -> "开票中"
            "2" -> "开票成功"
            "3" -> "开票失败"
            "4" -> "开票异常"
            "5" -> "已重开成功"
            else -> "--"
        }
    }
}
