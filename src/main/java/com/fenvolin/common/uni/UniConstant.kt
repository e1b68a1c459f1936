/*
 * Groups a uni version string and an app id string as shared compile-time constants.
 */
package com.fenvolin.common.uni

object UniConstant {
    const val UNI_VERSION_1 = "100"
    const val UNI_APPID_1 = "__UNI__0000000"
}
