/*
 * Reads and writes ExchangeDTO's two string keys the same way as the RideResultInfo adapter: one
 * pass over the object with presence flags, then the seen values are copied onto a fresh instance.
 */
package com.fenvolin.code.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RideResultInfo_ExchangeDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RideResultInfo.ExchangeDTO>() {
    /**
     * 48 is exactly 21 for the prefix, 26 for RideResultInfo.ExchangeDTO and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("RideResultInfo.ExchangeDTO").append(')')
        }

    /**
     * Index 0 is exColor and 1 is exName; the when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("exColor", "exName")



    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "exColor")


    public override fun fromJson(reader: JsonReader): RideResultInfo.ExchangeDTO  {
        reader.beginObject()
        var exColor: String? = null
        var exName: String? = null
        var exColor_set: Boolean = false
        var exName_set: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    exColor = nullableStringAdapter.fromJson(reader)
                    exColor_set = true
                }
                1 -> {
                    exName = nullableStringAdapter.fromJson(reader)
                    exName_set = true
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = RideResultInfo.ExchangeDTO(
        )
        // An absent key keeps the constructor default of null; a key present with JSON null also
        // gives null, but through its set flag.
        result.exColor = if (exColor_set) exColor else result.exColor
        result.exName = if (exName_set) exName else result.exName
        return result
    }


    /**
     * Both keys are always written, exColor first and then exName.
     */
    public override fun toJson(writer: JsonWriter, value: RideResultInfo.ExchangeDTO?): Unit {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exColor")
        nullableStringAdapter.toJson(writer, value.exColor)
        writer.name("exName")
        nullableStringAdapter.toJson(writer, value.exName)
        writer.endObject()
    }
}
