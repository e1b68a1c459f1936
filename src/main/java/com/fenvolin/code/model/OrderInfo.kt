/*
 * Carries one optional string, pre_entrustweb_id, for OrderInfoJsonAdapter.
 */
package com.fenvolin.code.model

import java.io.Serializable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class OrderInfo :Serializable{
    var pre_entrustweb_id: String? = null
}
