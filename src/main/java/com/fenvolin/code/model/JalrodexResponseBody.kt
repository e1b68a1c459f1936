package com.fenvolin.code.model

import k.s.a.e
import k.s.a.g_2

/**
 * This is an envelope whose body type T is chosen by the caller. resultCode and resultCount are
 * held as strings.
 */
@g_2(generateAdapter = true)
class JalrodexResponseBody<T> {
    @e(name = "body")
    var body: T? = null

    @e(name = "resultCode")
    var resultCode: String? = null

    @e(name = "resultCount")
    var resultCount: String? = null

    @e(name = "resultMsg")
    var resultMsg: String? = null
}
