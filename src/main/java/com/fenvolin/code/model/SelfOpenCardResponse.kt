/*
 * Serializable holder for a card's number, type, channel, user and status codes. Moshi reads and
 * writes it through SelfOpenCardResponseJsonAdapter.
 */
package com.fenvolin.code.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class SelfOpenCardResponse:Serializable {

    var cardNo: String? = null
    var cardStatus: Int? = null
    var cardType: String? = null
    var channelId: String? = null
    var codeStatus: Int? = null
    var userId: String? = null
    var jalrodexAppId: String? = null
}
