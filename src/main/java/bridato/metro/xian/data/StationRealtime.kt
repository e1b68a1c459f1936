/*
 * Wraps a nullable list of train times; it is null when absent.
 */
package bridato.metro.xian.data

data class StationRealtime(val trainList: ArrayList<StationMetroTime>? = null)
