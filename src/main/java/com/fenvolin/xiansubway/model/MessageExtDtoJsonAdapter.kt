/*
 * Converts MessageExtDto to and from JSON with Moshi, using three delegate adapters that are
 * fetched once in the constructor. One handles every string, a primitive one handles the two
 * timestamps and a boxed one handles price. fromJson walks the object name by name through
 * selectName, holding each value in a local, and builds the result only after endObject. toJson
 * writes every property back in a fixed order. The options list, the when branches and the names
 * in toJson each list the same 21 names and must be kept in step.
 */
package com.fenvolin.xiansubway.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for MessageExtDto. Fields are read into locals first and then copied onto a
 * default-constructed instance, so the class defaults survive for any name missing from the JSON.
 */
class MessageExtDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MessageExtDto>() {
    /**
     * The position of each name here is the index that selectName returns, so reordering or
     * inserting a name means renumbering the when branches in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("appId", "appKey", "createTime", "dealTime", "endStationId", "endStationName", "eventNo", "lineName", "lineNo", "lineShort", "messageContent", "outTradeNo", "price", "startStationId", "startStationName", "stationName", "stationNo", "subwayTag", "tripType", "updateTime", "userId")
    /**
     * This one String adapter serves every string property; the "appId" argument only labels this
     * lookup.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "appId")
    /**
     * A primitive long adapter, so createTime and updateTime cannot take a JSON null.
     */
    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "createTime")
    /**
     * A boxed Int, so a JSON null for price is accepted and stored as null.
     */
    val priceAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "price")
    /**
     * Expects a JSON object and throws if the reader is at anything else. If a name repeats, the
     * last value wins.
     */
    override fun fromJson(reader: JsonReader): MessageExtDto {
        var appId: String? = null
        var appKey: String? = null
        // Nullable although its adapter is primitive, so that null can stand for an absent
        // createTime; updateTime works the same way.
        var createTime: Long? = null
        var dealTime: String? = null
        var endStationId: String? = null
        var endStationName: String? = null
        var eventNo: String? = null
        var lineName: String? = null
        var lineNo: String? = null
        var lineShort: String? = null
        var messageContent: String? = null
        var outTradeNo: String? = null
        var price: Int? = null
        var startStationId: String? = null
        var startStationName: String? = null
        var stationName: String? = null
        var stationNo: String? = null
        var subwayTag: String? = null
        var tripType: String? = null
        var updateTime: Long? = null
        var userId: String? = null
        reader.beginObject()
        // Flags mark nullable properties that were present in the JSON; absent ones keep their defaults
        var appIdSet: Int = 0
        var appKeySet: Int = 0
        var dealTimeSet: Int = 0
        var endStationIdSet: Int = 0
        var endStationNameSet: Int = 0
        var eventNoSet: Int = 0
        var lineNameSet: Int = 0
        var lineNoSet: Int = 0
        var lineShortSet: Int = 0
        var messageContentSet: Int = 0
        var outTradeNoSet: Int = 0
        var priceSet: Int = 0
        var startStationIdSet: Int = 0
        var startStationNameSet: Int = 0
        var stationNameSet: Int = 0
        var stationNoSet: Int = 0
        var subwayTagSet: Int = 0
        var tripTypeSet: Int = 0
        var userIdSet: Int = 0
        // hasNext turns false at the closing brace, so the loop visits each name once, in document
        // order.
        while (reader.hasNext()) {
            // selectName consumes a matching name and returns its index in options, or returns -1
            // for a name not listed. For example, "lineNo" is index 8, so its value goes into
            // lineNo.
            when (reader.selectName(options)) {
                0 -> {
                    // The string adapter turns a JSON null into null here instead of throwing, so
                    // appId can end up null while appIdSet is 1.
                    appId = stringAdapter.fromJson(reader)
                    appIdSet = 1
                }
                1 -> {
                    appKey = stringAdapter.fromJson(reader)
                    appKeySet = 1
                }
                // A null createTime fails with the field name and reader path instead of being
                // stored.
                2 -> createTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createTime", "createTime", reader)
                3 -> {
                    dealTime = stringAdapter.fromJson(reader)
                    dealTimeSet = 1
                }
                4 -> {
                    endStationId = stringAdapter.fromJson(reader)
                    endStationIdSet = 1
                }
                5 -> {
                    endStationName = stringAdapter.fromJson(reader)
                    endStationNameSet = 1
                }
                6 -> {
                    eventNo = stringAdapter.fromJson(reader)
                    eventNoSet = 1
                }
                7 -> {
                    lineName = stringAdapter.fromJson(reader)
                    lineNameSet = 1
                }
                8 -> {
                    lineNo = stringAdapter.fromJson(reader)
                    lineNoSet = 1
                }
                9 -> {
                    lineShort = stringAdapter.fromJson(reader)
                    lineShortSet = 1
                }
                10 -> {
                    messageContent = stringAdapter.fromJson(reader)
                    messageContentSet = 1
                }
                11 -> {
                    outTradeNo = stringAdapter.fromJson(reader)
                    outTradeNoSet = 1
                }
                12 -> {
                    // A null price is kept as null because priceSet still records the name as
                    // present.
                    price = priceAdapter.fromJson(reader)
                    priceSet = 1
                }
                13 -> {
                    startStationId = stringAdapter.fromJson(reader)
                    startStationIdSet = 1
                }
                14 -> {
                    startStationName = stringAdapter.fromJson(reader)
                    startStationNameSet = 1
                }
                15 -> {
                    stationName = stringAdapter.fromJson(reader)
                    stationNameSet = 1
                }
                16 -> {
                    stationNo = stringAdapter.fromJson(reader)
                    stationNoSet = 1
                }
                17 -> {
                    subwayTag = stringAdapter.fromJson(reader)
                    subwayTagSet = 1
                }
                18 -> {
                    tripType = stringAdapter.fromJson(reader)
                    tripTypeSet = 1
                }
                // The same null rule as createTime applies to updateTime.
                19 -> updateTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("updateTime", "updateTime", reader)
                20 -> {
                    userId = stringAdapter.fromJson(reader)
                    userIdSet = 1
                }
                -1 -> {
                    // An unrecognised name must have both its name and its value consumed, or the
                    // next selectName would read the value as a name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader positioned after this object for any
        // enclosing parse.
        reader.endObject()
        // Absent names keep the values set by MessageExtDto(). For example, {} yields a bare
        // default instance, while {"appId":null} overwrites appId with null.
        return MessageExtDto().apply {
            // The Set flag, not a null check, decides here, so an explicit JSON null replaces the
            // default.
            this.appId = if (appIdSet == 0) this@apply.appId else appId
            // Every nullable property follows this rule. With {"appKey":"k"}, appKeySet is 1 and
            // "k" replaces the default. With {}, the flag stays 0 and the default from
            // MessageExtDto() is written back to itself.
            this.appKey = if (appKeySet == 0) this@apply.appKey else appKey
            // createTime can never be null after a successful read, so null here only means the
            // name was absent and the default stays.
            this.createTime = createTime ?: this.createTime
            this.dealTime = if (dealTimeSet == 0) this@apply.dealTime else dealTime
            this.endStationId = if (endStationIdSet == 0) this@apply.endStationId else endStationId
            this.endStationName = if (endStationNameSet == 0) this@apply.endStationName else endStationName
            this.eventNo = if (eventNoSet == 0) this@apply.eventNo else eventNo
            this.lineName = if (lineNameSet == 0) this@apply.lineName else lineName
            this.lineNo = if (lineNoSet == 0) this@apply.lineNo else lineNo
            this.lineShort = if (lineShortSet == 0) this@apply.lineShort else lineShort
            this.messageContent = if (messageContentSet == 0) this@apply.messageContent else messageContent
            this.outTradeNo = if (outTradeNoSet == 0) this@apply.outTradeNo else outTradeNo
            // Because price uses the flag rule, {"price":null} replaces a non-null default with
            // null, whereas a missing timestamp simply keeps its default.
            this.price = if (priceSet == 0) this@apply.price else price
            this.startStationId = if (startStationIdSet == 0) this@apply.startStationId else startStationId
            this.startStationName = if (startStationNameSet == 0) this@apply.startStationName else startStationName
            this.stationName = if (stationNameSet == 0) this@apply.stationName else stationName
            this.stationNo = if (stationNoSet == 0) this@apply.stationNo else stationNo
            this.subwayTag = if (subwayTagSet == 0) this@apply.subwayTag else subwayTag
            this.tripType = if (tripTypeSet == 0) this@apply.tripType else tripType
            // As with createTime, the default survives unless updateTime was present with a value.
            this.updateTime = updateTime ?: this.updateTime
            this.userId = if (userIdSet == 0) this@apply.userId else userId
        }
    }

    /**
     * Writes all 21 names in a fixed order. Null property values are passed to the writer as JSON
     * nulls.
     */
    override fun toJson(writer: JsonWriter, value: MessageExtDto?) {
        // This adapter rejects a null root; a nullable MessageExtDto needs the nullSafe()
        // wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written, even when its value is null. With serializeNulls off, JsonWriter
        // drops a name whose value is null instead of emitting it.
        writer.beginObject()
        writer.name("appId")
        stringAdapter.toJson(writer, value.appId)
        writer.name("appKey")
        stringAdapter.toJson(writer, value.appKey)
        writer.name("createTime")
        // longAdapter is primitive, so a null createTime fails here instead of being written as
        // null; the same holds for updateTime below.
        longAdapter.toJson(writer, value.createTime)
        writer.name("dealTime")
        stringAdapter.toJson(writer, value.dealTime)
        writer.name("endStationId")
        stringAdapter.toJson(writer, value.endStationId)
        writer.name("endStationName")
        stringAdapter.toJson(writer, value.endStationName)
        writer.name("eventNo")
        stringAdapter.toJson(writer, value.eventNo)
        writer.name("lineName")
        stringAdapter.toJson(writer, value.lineName)
        writer.name("lineNo")
        stringAdapter.toJson(writer, value.lineNo)
        writer.name("lineShort")
        stringAdapter.toJson(writer, value.lineShort)
        writer.name("messageContent")
        stringAdapter.toJson(writer, value.messageContent)
        writer.name("outTradeNo")
        stringAdapter.toJson(writer, value.outTradeNo)
        writer.name("price")
        // priceAdapter is boxed, so a null price is passed to the writer as a null value rather
        // than failing.
        priceAdapter.toJson(writer, value.price)
        writer.name("startStationId")
        stringAdapter.toJson(writer, value.startStationId)
        writer.name("startStationName")
        stringAdapter.toJson(writer, value.startStationName)
        writer.name("stationName")
        stringAdapter.toJson(writer, value.stationName)
        writer.name("stationNo")
        stringAdapter.toJson(writer, value.stationNo)
        writer.name("subwayTag")
        stringAdapter.toJson(writer, value.subwayTag)
        writer.name("tripType")
        stringAdapter.toJson(writer, value.tripType)
        writer.name("updateTime")
        longAdapter.toJson(writer, value.updateTime)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }

    /**
     * The label only identifies the adapter in debugging output.
     */
    override fun toString(): String {
        // The result is 35 characters long, so with an initial capacity of 36 the builder never
        // has to grow.
        return buildString(36) {
            append("GeneratedJsonAdapter(")
            append("MessageExtDto")
            append(')')
        }
    }
}
