/*
 * Pairs two required strings; the empty body adds no members.
 */
package bridato.metro.xian.data

data class SpecConfig(val dataItem: String, val msgId: String) {
}
