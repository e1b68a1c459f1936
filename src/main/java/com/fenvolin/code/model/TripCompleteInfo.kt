package com.fenvolin.code.model

import java.io.Serializable

import k.s.a.g_2

/**
 * Both fields start out null and stay null when their key is absent.
 */
@g_2(generateAdapter = true)
class TripCompleteInfo : Serializable {
    var code: Int? = null
    var message: String? = null
}
