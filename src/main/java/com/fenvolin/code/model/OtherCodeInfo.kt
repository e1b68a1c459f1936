/*
 * Carries one optional Boolean switch, anyCodeSwitch, for OtherCodeInfoJsonAdapter.
 */
package com.fenvolin.code.model

import java.io.Serializable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class OtherCodeInfo :Serializable{
    var anyCodeSwitch:Boolean? = null
}
