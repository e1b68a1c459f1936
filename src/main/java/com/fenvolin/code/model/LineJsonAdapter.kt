/*
 * Converts a Line to and from a JSON object with the keys id, lineCode, lineColor, lineName,
 * lineNo, lineStationList and proprietorId. fromJson reads the keys in any order into locals and
 * records which ones appeared. It then builds a Line and copies over only those keys. toJson
 * writes every key in one fixed order. Both directions pass values to adapters from the Moshi
 * instance given in the constructor, so Station objects use whatever adapter that Moshi supplies.
 */
package com.fenvolin.code.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LineJsonAdapter(moshi: Moshi) :
    JsonAdapter<Line>() {
    /**
     * selectName returns a name's position in this list, so this order must match the numbered
     * branches in fromJson: 0 is id and 6 is proprietorId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "lineCode",
            "lineColor",
            "lineName",
            "lineNo",
            "lineStationList",
            "proprietorId")

    /**
     * Uses the boxed Integer type so that JSON null maps to a null Int; id and proprietorId share
     * this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "lineCode")

    private val nullableListOfStationAdapter: JsonAdapter<List<Station>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Station::class.java),
                    emptySet(), "lineStationList")

    /**
     * 26 is the exact length of GeneratedJsonAdapter(Line): 21 characters for the prefix, 4 for
     * the name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Line").append(')') }

    override fun fromJson(reader: JsonReader): Line {
        reader.beginObject()
        var id: Int? = null
        var lineCode: String? = null
        var lineColor: String? = null
        var lineName: String? = null
        var lineNo: String? = null
        var lineStationList: List<Station>? = null
        var proprietorId: Int? = null
        // Each flag tells an absent key apart from an explicit JSON null, so only keys present in
        // the input overwrite the new Line's defaults.
        var id_set = false
        var lineCode_set = false
        var lineColor_set = false
        var lineName_set = false
        var lineNo_set = false
        var lineStationList_set = false
        var proprietorId_set = false
        // If a key repeats, the later value wins, because each branch simply reassigns its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    id_set = true
                }
                1 -> {
                    lineCode = nullableStringAdapter.fromJson(reader)
                    lineCode_set = true
                }
                2 -> {
                    lineColor = nullableStringAdapter.fromJson(reader)
                    lineColor_set = true
                }
                3 -> {
                    lineName = nullableStringAdapter.fromJson(reader)
                    lineName_set = true
                }
                4 -> {
                    lineNo = nullableStringAdapter.fromJson(reader)
                    lineNo_set = true
                }
                5 -> {
                    lineStationList = nullableListOfStationAdapter.fromJson(reader)
                    lineStationList_set = true
                }
                6 -> {
                    proprietorId = nullableIntAdapter.fromJson(reader)
                    proprietorId_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: the input {"lineName":null} sets only lineName_set, so the Line gets lineName =
        // null and every other property keeps its initializer.
        return Line().apply {
            if (id_set) this.id = id
            if (lineCode_set) this.lineCode = lineCode
            if (lineColor_set) this.lineColor = lineColor
            if (lineName_set) this.lineName = lineName
            if (lineNo_set) this.lineNo = lineNo
            if (lineStationList_set) this.lineStationList = lineStationList
            if (proprietorId_set) this.proprietorId = proprietorId
        }
    }

    override fun toJson(writer: JsonWriter, value: Line?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven names are written every time; for a null property the writer drops the name
        // unless its serializeNulls flag is on.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("lineCode")
        nullableStringAdapter.toJson(writer, value.lineCode)
        writer.name("lineColor")
        nullableStringAdapter.toJson(writer, value.lineColor)
        writer.name("lineName")
        nullableStringAdapter.toJson(writer, value.lineName)
        writer.name("lineNo")
        nullableStringAdapter.toJson(writer, value.lineNo)
        writer.name("lineStationList")
        nullableListOfStationAdapter.toJson(writer, value.lineStationList)
        writer.name("proprietorId")
        nullableIntAdapter.toJson(writer, value.proprietorId)
        writer.endObject()
    }
}
