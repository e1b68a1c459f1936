/*
 * Holds one agreement's number and content, both empty by default.
 */
package bridato.metro.xian.data

data class AgreementBean(
    val agreementId: String = "", // 协议编号
    val agreementContent: String = "" // 协议内容
)
