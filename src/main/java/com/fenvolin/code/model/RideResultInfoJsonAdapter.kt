/*
 * Converts RideResultInfo to and from JSON. Reading makes one pass over the object, maps each key
 * to an index through the options table, reads its value with one of three child adapters and
 * flags it as seen. The object is built afterwards, and only seen values are copied in. Writing
 * emits all nine keys in alphabetical order.
 */
package com.fenvolin.code.model

import com.fenvolin.common.model.ConfigBlock
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RideResultInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RideResultInfo>() {
    /**
     * 36 is the exact result length: 21 for the prefix, 14 for RideResultInfo and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("RideResultInfo").append(')')
        }

    /**
     * Keys are listed alphabetically, so selectName returns 0 for eventType up to 8 for
     * stationName. The branches in fromJson must stay in step with this list, or values land in
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventType",
            "exchange",
            "lineColour",
            "lineId",
            "lineName",
            "programList",
            "scanTime",
            "stationId",
            "stationName")



    /**
     * This one nullable String adapter serves all seven string fields, not just eventType.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "eventType")


    /**
     * MutableList::class.java is java.util.List, so this looks up the adapter for
     * List<ExchangeDTO>; programList below does the same for ConfigBlock.
     */
    private val nullableMutableListOfExchangeDTOAdapter: JsonAdapter<List<RideResultInfo.ExchangeDTO>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
                    RideResultInfo.ExchangeDTO::class.java), emptySet(), "exchange")


    private val nullableMutableListOfConfigBlockAdapter: JsonAdapter<List<ConfigBlock>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, ConfigBlock::class.java),
                    emptySet(), "programList")


    /**
     * Key order in the input does not matter, and if a key repeats, the last value wins because
     * each branch simply overwrites its local.
     */
    public override fun fromJson(reader: JsonReader): RideResultInfo  {
        reader.beginObject()
        var eventType: String? = null
        var exchange: List<RideResultInfo.ExchangeDTO>? = null
        var lineColour: String? = null
        var lineId: String? = null
        var lineName: String? = null
        var programList: List<ConfigBlock>? = null
        var scanTime: String? = null
        var stationId: String? = null
        var stationName: String? = null
        // Each _set flag separates a key that was present with a JSON null from a key that was
        // absent: only present keys overwrite the new object's field.
        var eventType_set: Boolean = false
        var exchange_set: Boolean = false
        var lineColour_set: Boolean = false
        var lineId_set: Boolean = false
        var lineName_set: Boolean = false
        var programList_set: Boolean = false
        var scanTime_set: Boolean = false
        var stationId_set: Boolean = false
        var stationName_set: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    eventType = nullableStringAdapter.fromJson(reader)
                    eventType_set = true
                }
                1 -> {
                    exchange = nullableMutableListOfExchangeDTOAdapter.fromJson(reader)
                    exchange_set = true
                }
                2 -> {
                    lineColour = nullableStringAdapter.fromJson(reader)
                    lineColour_set = true
                }
                3 -> {
                    lineId = nullableStringAdapter.fromJson(reader)
                    lineId_set = true
                }
                4 -> {
                    lineName = nullableStringAdapter.fromJson(reader)
                    lineName_set = true
                }
                5 -> {
                    programList = nullableMutableListOfConfigBlockAdapter.fromJson(reader)
                    programList_set = true
                }
                6 -> {
                    scanTime = nullableStringAdapter.fromJson(reader)
                    scanTime_set = true
                }
                7 -> {
                    stationId = nullableStringAdapter.fromJson(reader)
                    stationId_set = true
                }
                8 -> {
                    stationName = nullableStringAdapter.fromJson(reader)
                    stationName_set = true
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    // skipName drops the key and skipValue drops its whole value, including nested
                    // objects or arrays, so unexpected keys do not stop reading.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built only after endObject succeeds, so malformed input throws before any partly filled
        // result exists.
        val result = RideResultInfo(
        )
        // Example: for {"lineId":null} lineId_set is true and lineId becomes null; for {} the flag
        // stays false and the constructor default is kept, which here is also null.
        result.eventType = if (eventType_set) eventType else result.eventType
        result.exchange = if (exchange_set) exchange else result.exchange
        result.lineColour = if (lineColour_set) lineColour else result.lineColour
        result.lineId = if (lineId_set) lineId else result.lineId
        result.lineName = if (lineName_set) lineName else result.lineName
        result.programList = if (programList_set) programList else result.programList
        result.scanTime = if (scanTime_set) scanTime else result.scanTime
        result.stationId = if (stationId_set) stationId else result.stationId
        result.stationName = if (stationName_set) stationName else result.stationName
        return result
    }


    public override fun toJson(writer: JsonWriter, value: RideResultInfo?): Unit {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its field is null; whether a null keeps its name in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("eventType")
        nullableStringAdapter.toJson(writer, value.eventType)
        writer.name("exchange")
        nullableMutableListOfExchangeDTOAdapter.toJson(writer, value.exchange)
        writer.name("lineColour")
        nullableStringAdapter.toJson(writer, value.lineColour)
        writer.name("lineId")
        nullableStringAdapter.toJson(writer, value.lineId)
        writer.name("lineName")
        nullableStringAdapter.toJson(writer, value.lineName)
        writer.name("programList")
        nullableMutableListOfConfigBlockAdapter.toJson(writer, value.programList)
        writer.name("scanTime")
        nullableStringAdapter.toJson(writer, value.scanTime)
        writer.name("stationId")
        nullableStringAdapter.toJson(writer, value.stationId)
        writer.name("stationName")
        nullableStringAdapter.toJson(writer, value.stationName)
        writer.endObject()
    }
}
