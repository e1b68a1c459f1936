/*
 * Holds a nullable integer code and a nullable message, and is Java-serializable.
 */
package com.fenvolin.code.model

import java.io.Serializable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TripCompleteInfo : Serializable {
    var code: Int? = null
    var message: String? = null
}
