/*
 * Trip list response; more defaults to true and tripList to null.
 */
package bridato.metro.xian.data

data class JourneyInvoiceResp(
    val more: Boolean = true,
    val tripList: ArrayList<Trip>? = null
)
