/*
 * Holds one serializable content entry with nullable fields for Moshi, plus a derived author
 * label.
 */
package com.fenvolin.common.model

import java.io.Serializable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigBlock(
        var iconUrl: String? = null ,
        var targetUrl: String? = null ,
        var title: String? = null ,
        var programDescription: String? = null ,
        var signedUrl: String? = null ,
        var articleAuthor: String? = null ,
        var titleType: String? = null ,
        var messageId: String? = null ,
        var imageSource: ByteArray? = null ,
        var shareFlag: Int? = null ,
        var readCount: Int? = null ,
        var createTime: Long? = null ,
        var updateTime: Long? = null,
        var programInfoId: Int? = null
): Serializable{
    /**
     * Set once at construction, so later changes to articleAuthor don't update it; a null or empty
     * author gets a fixed fallback, and because it is declared in the body, equals and copy ignore
     * it.
     */
    val articleSourceText: String? = if (articleAuthor.isNullOrEmpty()) "示例公交" else articleAuthor
}
