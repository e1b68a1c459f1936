/*
 * Groups one ProductDetails with a product list and AccountTicket cards; productState defaults to
 * "OPEN".
 */
package bridato.metro.xian.data

data class BuyTicketsBean(
    val productState: String = "OPEN",
    val productDetails: ProductDetails,
    val productList: java.util.ArrayList<ProductDetails>,
    val cardList:java.util.ArrayList<AccountTicket>
)
