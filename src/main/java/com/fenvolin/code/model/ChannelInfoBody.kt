/*
 * Channel fields, all nullable strings defaulting to null, in an open serializable class so
 * subclasses can extend it.
 */
package com.fenvolin.code.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
open class ChannelInfoBody : Serializable {
    var channelId: String? = null
    var channelName: String? = null
    var defaultState: String? = null
    var openState: String? = null
    var payIconUrl: String? = null
}
