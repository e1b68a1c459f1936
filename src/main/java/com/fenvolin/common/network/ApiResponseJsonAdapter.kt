/*
 * Reads and writes ApiResponse JSON for one concrete payload type, handing data, msg and success
 * to child adapters that Moshi supplies at construction. fromJson walks the object's names once
 * and keeps any field the JSON lacks at the ApiResponse default. toJson always emits the three
 * names in a fixed order.
 */
package com.fenvolin.common.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class ApiResponseJsonAdapter<T>(moshi: Moshi, types: Array<out Type>) :
        JsonAdapter<ApiResponse<T>>() {
    init {
        // Moshi passes the type arguments of ApiResponse<X>; exactly one, X, is needed to pick the
        // adapter for data.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * Indices 0, 1 and 2 here are the branch numbers used in fromJson, so this order must stay in
     * step with the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "msg", "success")
    private val nullableTNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(),
            "data")
    private val nullableMsgAdapter: JsonAdapter<ApiResponse.Msg> =
            moshi.adapter(ApiResponse.Msg::class.java, emptySet(), "msg")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "success")

    override fun toString(): String {
        // Capacity 33 is the exact length: 21 characters for the prefix, 11 for the class name and
        // 1 for the closing parenthesis.
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("ApiResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ApiResponse<T> {
        var data: T? = null
        var msg: ApiResponse.Msg? = null
        var success: Boolean? = null

        var seenData = false
        var seenMsg = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableTNullableAnyAdapter.fromJson(reader)
                    seenData = true
                }
                1 -> {
                    msg = nullableMsgAdapter.fromJson(reader)
                    seenMsg = true
                }
                // A JSON null for success fails with a data exception instead of falling back to
                // false; only a missing key keeps false.
                2 -> success = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("success", "success", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiResponse<T>().apply {
            // Example: {"success":true,"extra":1} leaves seenData and seenMsg false, so data and
            // msg keep their null defaults, success becomes true, and extra has already been
            // skipped.
            this.data = if (seenData) data else this.data
            this.msg = if (seenMsg) msg else this.msg
            this.success = success ?: this.success
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiResponse<T>?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // Each name is always written; whether a null value actually appears depends on the
        // writer's serializeNulls setting.
        nullableTNullableAnyAdapter.toJson(writer, value.data)
        writer.name("msg")
        nullableMsgAdapter.toJson(writer, value.msg)
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.endObject()
    }
}
