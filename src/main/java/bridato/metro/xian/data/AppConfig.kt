/*
 * Configuration record in which only memo lacks a default, so every caller must pass it.
 */
package bridato.metro.xian.data

data class AppConfig(val version: String = "",
                     val memo: String?,
                     val loginConfig: LoginConfig? = null,
                     val forceUpdates: Int = 0,
                     val versionInner: Int? = 0,
                     val versionInnerCompatible: Int? = 0, var upgradeUrl: String = "") {
}
