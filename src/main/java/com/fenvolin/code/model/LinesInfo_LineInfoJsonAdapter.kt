/*
 * Converts one LinesInfo.LineInfo row to and from a JSON object with the string keys four, one,
 * station, three and two, all through one String adapter. fromJson gathers the values and presence
 * flags, then builds the row. toJson writes the five keys in the alphabetical order of the options
 * list.
 */
package com.fenvolin.code.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LinesInfo_LineInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<LinesInfo.LineInfo>() {
    /**
     * The index that selectName returns picks the branch below: four is 0, one is 1, station is 2,
     * three is 3 and two is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("four", "one", "station",
            "three", "two")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "four")

    /**
     * 40 is the length of GeneratedJsonAdapter(LinesInfo.LineInfo): 21 + 18 + 1.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("LinesInfo.LineInfo").append(')') }

    override fun fromJson(reader: JsonReader): LinesInfo.LineInfo {
        reader.beginObject()
        var four: String? = null
        var one: String? = null
        var station: String? = null
        var three: String? = null
        var two: String? = null
        // These flags keep absent keys from overwriting the row's defaults, while an explicit null
        // still counts as present.
        var four_set = false
        var one_set = false
        var station_set = false
        var three_set = false
        var two_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    four = nullableStringAdapter.fromJson(reader)
                    four_set = true
                }
                1 -> {
                    one = nullableStringAdapter.fromJson(reader)
                    one_set = true
                }
                2 -> {
                    station = nullableStringAdapter.fromJson(reader)
                    station_set = true
                }
                3 -> {
                    three = nullableStringAdapter.fromJson(reader)
                    three_set = true
                }
                4 -> {
                    two = nullableStringAdapter.fromJson(reader)
                    two_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the unknown key's whole value, including any nested object or
                    // array, so the loop stays on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"station":"A","extra":1} gives a row with station "A"; extra is skipped and
        // the other four fields stay null.
        return LinesInfo.LineInfo().apply {
            if (four_set) this.four = four
            if (one_set) this.one = one
            if (station_set) this.station = station
            if (three_set) this.three = three
            if (two_set) this.two = two
        }
    }

    override fun toJson(writer: JsonWriter, value: LinesInfo.LineInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The field order is fixed, so equal rows always produce identical output.
        writer.beginObject()
        writer.name("four")
        nullableStringAdapter.toJson(writer, value.four)
        writer.name("one")
        nullableStringAdapter.toJson(writer, value.one)
        writer.name("station")
        nullableStringAdapter.toJson(writer, value.station)
        writer.name("three")
        nullableStringAdapter.toJson(writer, value.three)
        writer.name("two")
        nullableStringAdapter.toJson(writer, value.two)
        writer.endObject()
    }
}
