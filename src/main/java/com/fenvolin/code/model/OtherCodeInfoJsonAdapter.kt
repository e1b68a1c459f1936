/*
 * Reads and writes OtherCodeInfo as a JSON object that holds only anyCodeSwitch; unknown keys are
 * skipped on input.
 */
package com.fenvolin.code.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OtherCodeInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<OtherCodeInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("anyCodeSwitch")

    /**
     * Uses the boxed Boolean type, so JSON true, false and null all decode, with null giving a
     * null property; a string value makes it throw.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "anyCodeSwitch")

    /**
     * 35 is the length of GeneratedJsonAdapter(OtherCodeInfo): 21 + 13 + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("OtherCodeInfo").append(')') }

    override fun fromJson(reader: JsonReader): OtherCodeInfo {
        reader.beginObject()
        var anyCodeSwitch: Boolean? = null
        // Set only when the key is read, even if its value is null.
        var anyCodeSwitch_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    anyCodeSwitch = nullableBooleanAdapter.fromJson(reader)
                    anyCodeSwitch_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {} gives anyCodeSwitch null, while {"anyCodeSwitch":false} gives false.
        return OtherCodeInfo().apply {
            if (anyCodeSwitch_set) this.anyCodeSwitch = anyCodeSwitch
        }
    }

    override fun toJson(writer: JsonWriter, value: OtherCodeInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the one key every time; a null value is left out unless the writer serializes
        // nulls.
        writer.beginObject()
        writer.name("anyCodeSwitch")
        nullableBooleanAdapter.toJson(writer, value.anyCodeSwitch)
        writer.endObject()
    }
}
