/*
 * Carries a generic nullable body plus resultCode, resultCount and resultMsg, all nullable
 * strings, read and written under these exact JSON keys.
 */
package com.fenvolin.code.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class JalrodexResponseBody<T> {
    @Json(name = "body")
    var body: T? = null

    @Json(name = "resultCode")
    var resultCode: String? = null

    @Json(name = "resultCount")
    var resultCount: String? = null

    @Json(name = "resultMsg")
    var resultMsg: String? = null
}
