/*
 * Converts SubwayOrder to and from a flat JSON object of 28 keys, each holding a nullable string,
 * integer or boolean. Three shared adapters, one per value type, do all value parsing and writing,
 * and the when in fromJson dispatches on the key's index within options. Values land in local
 * variables, each with a set flag, and only flagged values are copied onto a SubwayOrder built
 * with its no-argument constructor once the object is closed. toJson writes every key in the same
 * order as options, so adding a field means changing options, the when branches, the copy step and
 * toJson together.
 */
package com.fenvolin.code.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class SubwayOrderJsonAdapter(moshi: Moshi) : JsonAdapter<SubwayOrder>() {
    /**
     * Position in this list is the index selectName returns: cardId is 0, completeStatus 3 and
     * verificationAmt 27. Inserting a name shifts every later index, and the when branches must
     * shift with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardId", "cardType", "checkFailedOrder",
            "completeStatus", "createTime", "distancePrice", "eventNo", "eventType",
            "inboundLineName", "inboundStationName", "inboundTime", "orderPrice", "orderTag",
            "orderType", "outTradeNo", "outboundLineName", "outboundStationName", "outboundTime",
            "payChannel", "payPrice", "payType", "respTradeNo", "timePrice", "tradeCode",
            "tradeDescription", "tradeMessage", "userId", "verificationAmt")

    /**
     * All 17 String fields share this adapter, and the "cardId" label only names the field in
     * error messages. Numbers are read as their string form, so "cardId": 12 becomes "12".
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::
    class.java, emptySet(), "cardId")

    /**
     * javaObjectType requests java.lang.Boolean rather than the primitive boolean, so a JSON null
     * reads as null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::
    class.javaObjectType, emptySet(), "checkFailedOrder")

    /**
     * All ten integer fields share this boxed adapter, which reads through nextInt. Both
     * "payPrice": 150 and "payPrice": "150" give 150, while 1.5 or a number outside Int range
     * fails.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "completeStatus")
    override fun toString(): String {
        // 33 is the exact length: 21 for "GeneratedJsonAdapter(", 11 for "SubwayOrder" and 1 for
        // ')'.
        return StringBuilder(33).append("GeneratedJsonAdapter(").append("SubwayOrder").
        append(')').toString()
    }

    override fun fromJson(reader: JsonReader): SubwayOrder {
        // A JSON null or any non-object fails here with JsonDataException, so this method never
        // returns null despite the nullable base signature.
        reader.beginObject()
        // Each field gets a value slot and a set flag. The flag, not a null check, records whether
        // the key appeared, because a key present with JSON null must still overwrite the
        // constructed value.
        var cardId: String? = null
        var cardIdSet = 0
        var cardType: String? = null
        var cardTypeSet = 0
        var checkFailedOrder: Boolean? = null
        var checkFailedOrderSet = 0
        var completeStatus: Int? = null
        var completeStatusSet = 0
        var createTime: String? = null
        var createTimeSet = 0
        var distancePrice: Int? = null
        var distancePriceSet = 0
        var eventNo: String? = null
        var eventNoSet = 0
        var eventType: Int? = null
        var eventTypeSet = 0
        var inboundLineName: String? = null
        var inboundLineNameSet = 0
        var inboundStationName: String? = null
        var inboundStationNameSet = 0
        var inboundTime: String? = null
        var inboundTimeSet = 0
        var orderPrice: Int? = null
        var orderPriceSet = 0
        var orderTag: String? = null
        var orderTagSet = 0
        var orderType: Int? = null
        var orderTypeSet = 0
        var outTradeNo: String? = null
        var outTradeNoSet = 0
        var outboundLineName: String? = null
        var outboundLineNameSet = 0
        var outboundStationName: String? = null
        var outboundStationNameSet = 0
        var outboundTime: String? = null
        var outboundTimeSet = 0
        var payChannel: String? = null
        var payChannelSet = 0
        var payPrice: Int? = null
        var payPriceSet = 0
        var payType: Int? = null
        var payTypeSet = 0
        var respTradeNo: String? = null
        var respTradeNoSet = 0
        var timePrice: Int? = null
        var timePriceSet = 0
        var tradeCode: Int? = null
        var tradeCodeSet = 0
        var tradeDescription: String? = null
        var tradeDescriptionSet = 0
        var tradeMessage: String? = null
        var tradeMessageSet = 0
        var userId: String? = null
        var userIdSet = 0
        var verificationAmt: Int? = null
        var verificationAmtSet = 0
        // Visits every name/value pair in document order. If a key repeats, the later value wins,
        // since each branch simply overwrites its slot.
        while (reader.hasNext()) {
            // selectName returns 0 to 27 for a known key or -1 otherwise, so these cases cover
            // every possible result.
            when (reader.selectName(options)) {
                0 -> {
                    // Each branch reads the value with the adapter for that field's type and then
                    // marks the field set, even when the adapter returned null.
                    cardId = nullableStringAdapter.fromJson(reader)
                    cardIdSet = 1
                }
                1 -> {
                    cardType = nullableStringAdapter.fromJson(reader)
                    cardTypeSet = 1
                }
                2 -> {
                    checkFailedOrder = nullableBooleanAdapter.fromJson(reader)
                    checkFailedOrderSet = 1
                }
                3 -> {
                    completeStatus = nullableIntAdapter.fromJson(reader)
                    completeStatusSet = 1
                }
                4 -> {
                    createTime = nullableStringAdapter.fromJson(reader)
                    createTimeSet = 1
                }
                5 -> {
                    distancePrice = nullableIntAdapter.fromJson(reader)
                    distancePriceSet = 1
                }
                6 -> {
                    eventNo = nullableStringAdapter.fromJson(reader)
                    eventNoSet = 1
                }
                7 -> {
                    eventType = nullableIntAdapter.fromJson(reader)
                    eventTypeSet = 1
                }
                8 -> {
                    inboundLineName = nullableStringAdapter.fromJson(reader)
                    inboundLineNameSet = 1
                }
                9 -> {
                    inboundStationName = nullableStringAdapter.fromJson(reader)
                    inboundStationNameSet = 1
                }
                10 -> {
                    inboundTime = nullableStringAdapter.fromJson(reader)
                    inboundTimeSet = 1
                }
                11 -> {
                    orderPrice = nullableIntAdapter.fromJson(reader)
                    orderPriceSet = 1
                }
                12 -> {
                    orderTag = nullableStringAdapter.fromJson(reader)
                    orderTagSet = 1
                }
                13 -> {
                    orderType = nullableIntAdapter.fromJson(reader)
                    orderTypeSet = 1
                }
                14 -> {
                    outTradeNo = nullableStringAdapter.fromJson(reader)
                    outTradeNoSet = 1
                }
                15 -> {
                    outboundLineName = nullableStringAdapter.fromJson(reader)
                    outboundLineNameSet = 1
                }
                16 -> {
                    outboundStationName = nullableStringAdapter.fromJson(reader)
                    outboundStationNameSet = 1
                }
                17 -> {
                    outboundTime = nullableStringAdapter.fromJson(reader)
                    outboundTimeSet = 1
                }
                18 -> {
                    payChannel = nullableStringAdapter.fromJson(reader)
                    payChannelSet = 1
                }
                19 -> {
                    payPrice = nullableIntAdapter.fromJson(reader)
                    payPriceSet = 1
                }
                20 -> {
                    payType = nullableIntAdapter.fromJson(reader)
                    payTypeSet = 1
                }
                21 -> {
                    respTradeNo = nullableStringAdapter.fromJson(reader)
                    respTradeNoSet = 1
                }
                22 -> {
                    timePrice = nullableIntAdapter.fromJson(reader)
                    timePriceSet = 1
                }
                23 -> {
                    tradeCode = nullableIntAdapter.fromJson(reader)
                    tradeCodeSet = 1
                }
                24 -> {
                    tradeDescription = nullableStringAdapter.fromJson(reader)
                    tradeDescriptionSet = 1
                }
                25 -> {
                    tradeMessage = nullableStringAdapter.fromJson(reader)
                    tradeMessageSet = 1
                }
                26 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    userIdSet = 1
                }
                27 -> {
                    verificationAmt = nullableIntAdapter.fromJson(reader)
                    verificationAmtSet = 1
                }
                -1 -> {
                    // The unmatched name is still pending after selectName, so skipName must come
                    // before skipValue. skipValue discards a whole nested object or array, so
                    // unknown keys of any shape are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object is built only after parsing, so whatever its constructor assigns serves as
        // the default for every absent key.
        val result = SubwayOrder()
        // {"cardId":null} takes this branch and stores null, while {"cardType":"A"} leaves
        // cardIdSet at 0, and cardId keeps the constructed value.
        result.cardId = if (cardIdSet != 0)
            cardId
        else
            result.cardId
        result.cardType = if (cardTypeSet != 0)
            cardType
        else
            result.cardType
        // The boolean follows the same rule: an absent key keeps the constructed value, and a
        // present true, false or null replaces it.
        result.checkFailedOrder = if (checkFailedOrderSet != 0)
            checkFailedOrder
        else
            result.checkFailedOrder
        result.completeStatus = if (completeStatusSet != 0)
            completeStatus
        else
            result.completeStatus
        result.createTime = if (createTimeSet != 0)
            createTime
        else
            result.createTime
        result.distancePrice = if (distancePriceSet != 0)
            distancePrice
        else
            result.distancePrice
        result.eventNo = if (eventNoSet != 0)
            eventNo
        else
            result.eventNo
        result.eventType = if (eventTypeSet != 0)
            eventType
        else
            result.eventType
        result.inboundLineName = if (inboundLineNameSet != 0)
            inboundLineName
        else
            result.inboundLineName
        result.inboundStationName = if (inboundStationNameSet != 0)
            inboundStationName
        else
            result.inboundStationName
        result.inboundTime = if (inboundTimeSet != 0)
            inboundTime
        else
            result.inboundTime
        result.orderPrice = if (orderPriceSet != 0)
            orderPrice
        else
            result.orderPrice
        result.orderTag = if (orderTagSet != 0)
            orderTag
        else
            result.orderTag
        result.orderType = if (orderTypeSet != 0)
            orderType
        else
            result.orderType
        result.outTradeNo = if (outTradeNoSet != 0)
            outTradeNo
        else
            result.outTradeNo
        result.outboundLineName = if (outboundLineNameSet != 0)
            outboundLineName
        else
            result.outboundLineName
        result.outboundStationName = if (outboundStationNameSet != 0)
            outboundStationName
        else
            result.outboundStationName
        result.outboundTime = if (outboundTimeSet != 0)
            outboundTime
        else
            result.outboundTime
        result.payChannel = if (payChannelSet != 0)
            payChannel
        else
            result.payChannel
        result.payPrice = if (payPriceSet != 0)
            payPrice
        else
            result.payPrice
        result.payType = if (payTypeSet != 0)
            payType
        else
            result.payType
        result.respTradeNo = if (respTradeNoSet != 0)
            respTradeNo
        else
            result.respTradeNo
        result.timePrice = if (timePriceSet != 0)
            timePrice
        else
            result.timePrice
        result.tradeCode = if (tradeCodeSet != 0)
            tradeCode
        else
            result.tradeCode
        result.tradeDescription = if (tradeDescriptionSet != 0)
            tradeDescription
        else
            result.tradeDescription
        result.tradeMessage = if (tradeMessageSet != 0)
            tradeMessage
        else
            result.tradeMessage
        result.userId = if (userIdSet != 0)
            userId
        else
            result.userId
        result.verificationAmt = if (verificationAmtSet != 0)
            verificationAmt
        else
            result.verificationAmt
        // Each call returns a new instance, with the reader positioned just past the object's
        // closing brace.
        return result
    }

    override fun toJson(writer: JsonWriter, value_: SubwayOrder?) {
        // Null is rejected here rather than written as JSON null. A caller holding a nullable
        // SubwayOrder wraps this adapter with nullSafe(), which writes the null itself and never
        // reaches this check.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all 28 keys in options order, even those whose value is null. Whether null-valued
        // keys appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("cardId")
        // toJson uses the same shared adapters as fromJson, so a JSON number read into a String
        // field is written back quoted: "cardId": 12 returns as "12".
        this.nullableStringAdapter.toJson(writer, value_.cardId)
        writer.name("cardType")
        this.nullableStringAdapter.toJson(writer, value_.cardType)
        writer.name("checkFailedOrder")
        // The Boolean adapter writes a null field as JSON null, not as false.
        this.nullableBooleanAdapter.toJson(writer, value_.checkFailedOrder)
        writer.name("completeStatus")
        // Integers are always written as JSON numbers, so a value read from the string "150" comes
        // back out as 150.
        this.nullableIntAdapter.toJson(writer, value_.completeStatus)
        writer.name("createTime")
        this.nullableStringAdapter.toJson(writer, value_.createTime)
        writer.name("distancePrice")
        this.nullableIntAdapter.toJson(writer, value_.distancePrice)
        writer.name("eventNo")
        this.nullableStringAdapter.toJson(writer, value_.eventNo)
        writer.name("eventType")
        this.nullableIntAdapter.toJson(writer, value_.eventType)
        writer.name("inboundLineName")
        this.nullableStringAdapter.toJson(writer, value_.inboundLineName)
        writer.name("inboundStationName")
        this.nullableStringAdapter.toJson(writer, value_.inboundStationName)
        writer.name("inboundTime")
        this.nullableStringAdapter.toJson(writer, value_.inboundTime)
        writer.name("orderPrice")
        this.nullableIntAdapter.toJson(writer, value_.orderPrice)
        writer.name("orderTag")
        this.nullableStringAdapter.toJson(writer, value_.orderTag)
        writer.name("orderType")
        this.nullableIntAdapter.toJson(writer, value_.orderType)
        writer.name("outTradeNo")
        this.nullableStringAdapter.toJson(writer, value_.outTradeNo)
        writer.name("outboundLineName")
        this.nullableStringAdapter.toJson(writer, value_.outboundLineName)
        writer.name("outboundStationName")
        this.nullableStringAdapter.toJson(writer, value_.outboundStationName)
        writer.name("outboundTime")
        this.nullableStringAdapter.toJson(writer, value_.outboundTime)
        writer.name("payChannel")
        this.nullableStringAdapter.toJson(writer, value_.payChannel)
        writer.name("payPrice")
        this.nullableIntAdapter.toJson(writer, value_.payPrice)
        writer.name("payType")
        this.nullableIntAdapter.toJson(writer, value_.payType)
        writer.name("respTradeNo")
        this.nullableStringAdapter.toJson(writer, value_.respTradeNo)
        writer.name("timePrice")
        this.nullableIntAdapter.toJson(writer, value_.timePrice)
        writer.name("tradeCode")
        this.nullableIntAdapter.toJson(writer, value_.tradeCode)
        writer.name("tradeDescription")
        this.nullableStringAdapter.toJson(writer, value_.tradeDescription)
        writer.name("tradeMessage")
        this.nullableStringAdapter.toJson(writer, value_.tradeMessage)
        writer.name("userId")
        this.nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("verificationAmt")
        this.nullableIntAdapter.toJson(writer, value_.verificationAmt)
        writer.endObject()
    }
}
