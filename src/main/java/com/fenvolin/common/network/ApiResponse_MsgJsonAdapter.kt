/*
 * Reads and writes the code-and-message object inside an ApiResponse, using one nullable String
 * adapter for both fields. Names other than code and message are skipped, and a field the JSON
 * omits keeps the null default of a fresh Msg.
 */
package com.fenvolin.common.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiResponse_MsgJsonAdapter(moshi: Moshi) : JsonAdapter<ApiResponse.Msg>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "code")

    override fun toString(): String {
        // 37 is the exact length: 21 characters for the prefix, 15 for ApiResponse.Msg and 1 for
        // the closing parenthesis.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("ApiResponse.Msg").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ApiResponse.Msg {
        var code: String? = null
        var message: String? = null

        var seenCode = false
        var seenMessage = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    seenCode = true
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    seenMessage = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiResponse.Msg().apply {
            // The seen flags tell an absent key from an explicit null. Here both end as null
            // because Msg starts with nulls, but a non-null default would survive only when the
            // key is absent.
            this.code = if (seenCode) code else this.code
            this.message = if (seenMessage) message else this.message
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiResponse.Msg?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are always written, in the same order as the options used for reading.
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
