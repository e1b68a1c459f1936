/*
 * Reads and writes JalrodexResponseBody as a JSON object, with the body's adapter chosen from the
 * single type argument passed in types. fromJson matches each key against options by index and
 * reads its value with the matching adapter. It also flags which keys appeared, and only those
 * keys overwrite the fields of a freshly constructed object. toJson writes the four keys in a
 * fixed order and hands the body to the same type-argument adapter.
 */
package com.fenvolin.code.model

import java.lang.reflect.Type

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class JalrodexResponseBodyJsonAdapter<T>(
        moshi: Moshi,
        types: Array<Type>
) : JsonAdapter<JalrodexResponseBody<T>>() {
    init {
        // Moshi supplies the type arguments of the requested type, so for
        // JalrodexResponseBody<TripCompleteInfo> types is [TripCompleteInfo]. Any other count
        // fails here with IllegalArgumentException, carrying the message built below.
        require(types.size == 1) {
            val sb = java.lang.StringBuilder(67)
            sb.append("TypeVariable mismatch: Expecting ")
                    .append(1)
                    .append(" type for generic type variables [")
                    .append("T")
                    .append("], but received ")
                    .append(types.size)
            val s = sb.toString()
            s
        }
    }

    /**
     * Position in this list fixes the when branches in fromJson: body is 0, resultCode 1,
     * resultCount 2 and resultMsg 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("body", "resultCode", "resultCount",
            "resultMsg")
    private val nullableTNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "body")
    /**
     * One String adapter serves all three string fields, and it reads through nextString, so a
     * JSON number such as "resultCount": 3 arrives as the string "3".
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::
    class.java, emptySet(), "resultCode")

    override fun toString(): String {
        // 40 is the exact length: 21 for the prefix, 18 for "JalrodexResponseBody" and 1 for ')'.
        return StringBuilder(40).append("GeneratedJsonAdapter(").append(
        "JalrodexResponseBody").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): JalrodexResponseBody<T>? {
        reader.beginObject()
        var body: T? = null
        // The set flags tell an absent key apart from one present with null: {"resultMsg":null}
        // stores null, while {} leaves the value the constructor assigned.
        var bodySet = 0
        var resultCode: String? = null
        var resultCodeSet = 0
        var resultCount: String? = null
        var resultCountSet = 0
        var resultMsg: String? = null
        var resultMsgSet = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    body = nullableTNullableAnyAdapter.fromJson(reader)
                    bodySet = 1
                }
                1 -> {
                    resultCode = nullableStringAdapter.fromJson(reader)
                    resultCodeSet = 1
                }
                2 -> {
                    resultCount = nullableStringAdapter.fromJson(reader)
                    resultCountSet = 1
                }
                3 -> {
                    resultMsg = nullableStringAdapter.fromJson(reader)
                    resultMsgSet = 1
                }
                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = JalrodexResponseBody<T>()
        result.body = if (bodySet != 0) body else result.body
        result.resultCode = if (resultCodeSet != 0) resultCode else result.resultCode
        result.resultCount = if (resultCountSet != 0) resultCount else result.resultCount
        result.resultMsg = if (resultMsgSet != 0) resultMsg else result.resultMsg
        return result
    }

    override fun toJson(writer: JsonWriter, value_: JalrodexResponseBody<T>?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        nullableTNullableAnyAdapter.toJson(writer, value_.body)
        writer.name("resultCode")
        nullableStringAdapter.toJson(writer, value_.resultCode)
        writer.name("resultCount")
        nullableStringAdapter.toJson(writer, value_.resultCount)
        writer.name("resultMsg")
        nullableStringAdapter.toJson(writer, value_.resultMsg)
        writer.endObject()
    }
}
