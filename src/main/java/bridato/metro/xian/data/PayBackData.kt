package bridato.metro.xian.data

/**
 * Every field defaults to null, so no payment channel's values are required at construction.
 */
data class PayBackData(
    val alipayUrl: String? = null, //支付宝支付的url

    val wxSign: String? = null, //微信支付签名
    val wsSignType: String? = null, //微信支付签名参数类型
    val wxAppid: String? = null, //应用ID
    val wxMchId: String? = null, //商户号
    val wxNonceStr: String? = null, //随机字符串
    val wxOpenid: String? = null, //用户标识

    val cmbUrl: String? = null //招商银行的扫码url
)
