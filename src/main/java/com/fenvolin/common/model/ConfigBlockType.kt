/*
 * Serializable, Moshi-annotated holder of a program type and its ConfigBlock list; every property
 * defaults to null.
 */
package com.fenvolin.common.model

import java.io.Serializable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigBlockType(
    var programTypeName: String? = null,
    var displayPosition: Int? = null,
    var lastModifyTime: Long? = null,
    var programList: MutableList<ConfigBlock>? = null
) : Serializable {
}
