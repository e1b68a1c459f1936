/*
 * Reads and writes OrderInfo as a JSON object with the single key pre_entrustweb_id and ignores
 * any other keys on input.
 */
package com.fenvolin.code.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrderInfo>() {
    /**
     * With only one name, selectName yields 0 for pre_entrustweb_id and -1 for everything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pre_entrustweb_id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "pre_entrustweb_id")

    /**
     * 31 is the length of GeneratedJsonAdapter(OrderInfo): 21 + 9 + 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("OrderInfo").append(')') }

    override fun fromJson(reader: JsonReader): OrderInfo {
        reader.beginObject()
        var pre_entrustweb_id: String? = null
        // This is true only if the key appeared, so an object without it leaves the property at
        // its default of null.
        var pre_entrustweb_id_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pre_entrustweb_id = nullableStringAdapter.fromJson(reader)
                    pre_entrustweb_id_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"pre_entrustweb_id":"7","x":1} yields pre_entrustweb_id "7", and the x pair is
        // skipped.
        return OrderInfo().apply {
            if (pre_entrustweb_id_set) this.pre_entrustweb_id = pre_entrustweb_id
        }
    }

    override fun toJson(writer: JsonWriter, value: OrderInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key is always written, but the writer drops a null value unless serializeNulls is
        // on.
        writer.beginObject()
        writer.name("pre_entrustweb_id")
        nullableStringAdapter.toJson(writer, value.pre_entrustweb_id)
        writer.endObject()
    }
}
