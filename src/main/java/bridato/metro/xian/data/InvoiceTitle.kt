/*
 * Buyer details for an invoice title, with push mode defaulting to "2" and ticket type to "0".
 */
package bridato.metro.xian.data

data class InvoiceTitle(
    val buyerType: String,          // 抬头类型：0(个人或事业单位)；1(企业)
    val buyerName: String,          // 发票抬头（个人抬头与公司抬头皆为发票抬头名称。）
    val buyerTaxNum: String?,       // 纳税人识别号
    val buyerTel: String?,          //  公司电话（个人开票可不填）
    val buyerAddress: String?,      //  注册地址（个人开票可不填）
    val buyerAccountBank: String?,  //  注册开户行（个人开票可不填）
    val buyerAccountNo: String?,
    val buyerEmail: String?,
    val buyerPhone: String?,        //  发票接收电话
    val pushMode: String = "2",     //  推送方式
    val buyerTicketType:String = "0" //  发票类型
){
    /**
     * True only for buyerType "0" (individual or public institution); "1" or any other string
     * returns false.
     */
    fun isPersonal() = buyerType == "0"
}
