/*
 * Serializable holder of four nullable channel fields, all null until assigned, converted by
 * Moshi's generated adapter.
 */
package com.fenvolin.code.model

import java.io.Serializable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class SubWallInfo: Serializable {

    var channelId: String? = null
    var channelName: String? = null
    var isFault: Boolean? = null
    var payIconUrl: String? = null

}
