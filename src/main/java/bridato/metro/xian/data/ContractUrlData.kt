/*
 * Carries signing and contract URLs plus the contract request fields, all as non-null strings.
 */
package bridato.metro.xian.data

data class ContractUrlData(
    val signUrl: String,
    val contractUrl: String,
    val appid: String,
    val contract_code: String,
    val contract_display_account: String,
    val mch_id: String,
    val notify_url: String,
    val plan_id: String,
    val request_serial: String,
    val timestamp: String
)
