/*
 * Holds one push message as fourteen nullable strings, all null until set. @JsonClass lets Moshi
 * use PushModelJsonAdapter for it, and Serializable lets instances pass through Java
 * serialization.
 */
package com.fenvolin.common.model

import java.io.Serializable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PushModel : Serializable {
    var biz: String? = null
    var bizType: String? = null
    var content: String? = null
    var createTime: String? = null
    var detailUrl: String? = null
    var isNeedLogin: String? = null
    var jumpType: String? = null
    var messageId: String? = null
    var messageType: String? = null
    var msgData: String? = null
    var status: String? = null
    var subwayTag: String? = null
    var title: String? = null
    var titleType: String? = null
}
