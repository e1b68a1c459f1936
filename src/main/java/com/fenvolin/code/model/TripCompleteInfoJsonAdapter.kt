package com.fenvolin.code.model

import k.s.a.f_2
import k.s.a.k_2
import k.s.a.r
import k.s.a.u

import m.z.n0

/**
 * Reads and writes TripCompleteInfo. Index 0 of options is code and index 1 is message.
 */
class TripCompleteInfoJsonAdapter(moshi: u) : f_2<TripCompleteInfo>() {
    private val options: k_2.a_2 = k_2.a_2.a("code", "message")
    private val nullableIntAdapter: f_2<Int?> = moshi.f(Int::class.javaObjectType, n0.
    d(), "code")

    private val nullableStringAdapter: f_2<String?> = moshi.f(String::
    class.java, n0.d(), "message")

    override fun toString(): String {
        // 38 is the exact length: 21 for the prefix, 16 for "TripCompleteInfo" and 1 for ')'.
        return StringBuilder(38).append("GeneratedJsonAdapter(").append("TripCompleteInfo"
        ).append(')').toString()
    }

    override fun fromJson(reader: k_2): TripCompleteInfo? {
        reader.b()
        var code: Int? = null
        var codeSet = 0
        var message: String? = null
        var messageSet = 0
        while (reader.f()) {
            when (reader.r(options)) {
                0 -> {
                    code = nullableIntAdapter.fromJson(reader)
                    codeSet = 1
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = 1
                }
                -1 -> {
                    reader.v()
                    reader.w()
                }
            }
        }
        reader.d()
        val result = TripCompleteInfo()
        // An absent key keeps the null from TripCompleteInfo(), while an explicit JSON null also
        // yields null. Both cases therefore end up the same here.
        result.code = if (codeSet != 0) code else result.code
        result.message = if (messageSet != 0) message else result.message
        return result
    }

    override fun toJson(writer: r, value_: TripCompleteInfo?) {
        // Passing a null value throws here instead of writing anything.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.i("code")
        nullableIntAdapter.toJson(writer, value_.code)
        writer.i("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.e()
    }
}
