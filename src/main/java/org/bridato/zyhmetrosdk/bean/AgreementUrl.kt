package org.bridato.zyhmetrosdk.bean

/**
 * 协议链接
 * @property seedAgreementUrl 乘车码协议
 * @property serviceAgreementUrl 服务协议
 * @property userAgreementUrl 用户隐私协议
 */
data class AgreementUrl(
    var seedAgreementUrl: String? = null,
    var serviceAgreementUrl: String? = null,
    var userAgreementUrl: String? = null
)
