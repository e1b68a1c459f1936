/*
 * Holds a phone string with a Boolean display flag; both are required.
 */
package bridato.metro.xian.data

data class ServicePhone(val displaySwitch: Boolean, val phone: String)
