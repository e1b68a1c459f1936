/*
 * Converts TripCompleteInfo to and from a JSON object with keys code and message, and ignores any
 * other keys. fromJson reads each known key through its own adapter and flags it. It then copies
 * only the flagged values onto a new instance, so an absent key keeps the constructor's null.
 * toJson writes both keys in a fixed order and rejects a null value.
 */
package com.fenvolin.code.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class TripCompleteInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TripCompleteInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")
    /**
     * The boxed Integer type lets "code": null read as null, and nextInt also accepts "code":
     * "200" as 200.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::
    class.java, emptySet(), "message")

    override fun toString(): String {
        return StringBuilder(38).append("GeneratedJsonAdapter(").append("TripCompleteInfo"
        ).append(')').toString()
    }

    override fun fromJson(reader: JsonReader): TripCompleteInfo? {
        reader.beginObject()
        var code: Int? = null
        var codeSet = 0
        var message: String? = null
        var messageSet = 0
        while (reader.hasNext()) {
            // Index 0 is code and 1 is message, following options, and -1 means an unknown key.
            when (reader.selectName(options)) {
                0 -> {
                    code = nullableIntAdapter.fromJson(reader)
                    codeSet = 1
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = 1
                }
                -1 -> {
                    // skipName is needed because selectName leaves an unmatched name unconsumed.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = TripCompleteInfo()
        result.code = if (codeSet != 0) code else result.code
        result.message = if (messageSet != 0) message else result.message
        return result
    }

    override fun toJson(writer: JsonWriter, value_: TripCompleteInfo?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableIntAdapter.toJson(writer, value_.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
