/*
 * Holds invoice settings; every field is required and has no default.
 */
package bridato.metro.xian.data

data class InvoiceConfData(
    val isCompany:Boolean,
    val invoiceTitle:String,
    val taxNum:String,
    val email:String,
    val phone:String

)
