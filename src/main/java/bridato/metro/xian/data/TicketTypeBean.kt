/*
 * Groups account tickets under one account type code and display name.
 */
package bridato.metro.xian.data

data class TicketTypeBean constructor(
    val accountType: String = "",
    val accountTypeName: String = "",
    val accountList:ArrayList<AccountTicket>

)
