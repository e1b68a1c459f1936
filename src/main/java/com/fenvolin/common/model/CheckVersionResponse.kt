/*
 * Holds a version-check reply that Moshi fills in; most numeric fields default to 0, and
 * forceUpdate is read as a yes/no flag.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckVersionResponse {
    var extVersion: String? = null
    var version: Int? = 0
    var oldVersionStatus: Int? = 0
    var forceUpdate: Int? = 0
    var promptUpdate: Int? = 0
    var state: Int? = 0
    var message: String? = null
    var url: String? = null

    /**
     * Only exactly 1 means forced; null or any other value gives false.
     */
    fun asForceUpdate(): Boolean {
        forceUpdate?.let {
            return 1 == it
        }
        return false
    }
}
