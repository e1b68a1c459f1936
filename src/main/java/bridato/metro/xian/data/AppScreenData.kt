/*
 * Wraps a single non-null Screen value and declares no other members.
 */
package bridato.metro.xian.data

data class AppScreenData(val screen: Screen) {
}
