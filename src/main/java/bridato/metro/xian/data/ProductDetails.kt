package bridato.metro.xian.data

/**
@des 产品详情信息
 */
data class ProductDetails(
    val productCode: String = "",
    val productName: String = "",
    var productUrl: String = "",
    val productPrice: String = "",
    val validDateEnd: String = "",
    val memo: String = ""
)
