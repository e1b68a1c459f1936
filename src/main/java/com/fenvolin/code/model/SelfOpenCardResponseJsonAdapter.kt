/*
 * Converts SelfOpenCardResponse to and from JSON. It makes one pass over the object with a
 * presence flag per key, then copies the seen values onto a new instance. The five string fields
 * share one String adapter, and the two status fields share one Int adapter. Both adapters are
 * looked up once from the Moshi instance given to the constructor. Writing emits all seven keys in
 * declaration order.
 */
package com.fenvolin.code.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SelfOpenCardResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SelfOpenCardResponse>() {
    /**
     * 42 is 21 for the prefix, 20 for SelfOpenCardResponse and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("SelfOpenCardResponse").append(')')
        }

    /**
     * Unlike the RideResultInfo table, this one keeps declaration order, so selectName returns 0
     * for cardNo up to 6 for jalrodexAppId, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardNo",
            "cardStatus",
            "cardType",
            "channelId",
            "codeStatus",
            "userId",
            "jalrodexAppId")



    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "cardNo")


    /**
     * javaObjectType gives java.lang.Integer rather than primitive int, matching the nullable Int?
     * fields cardStatus and codeStatus.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "cardStatus")


    public override fun fromJson(reader: JsonReader): SelfOpenCardResponse  {
        reader.beginObject()
        var cardNo: String? = null
        var cardStatus: Int? = null
        var cardType: String? = null
        var channelId: String? = null
        var codeStatus: Int? = null
        var userId: String? = null
        var jalrodexAppId: String? = null
        // A flag turns true only when its key appears, even with a JSON null, so missing keys
        // leave the constructor's null in place.
        var cardNo_set: Boolean = false
        var cardStatus_set: Boolean = false
        var cardType_set: Boolean = false
        var channelId_set: Boolean = false
        var codeStatus_set: Boolean = false
        var userId_set: Boolean = false
        var jalrodexAppId_set: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cardNo = nullableStringAdapter.fromJson(reader)
                    cardNo_set = true
                }
                1 -> {
                    cardStatus = nullableIntAdapter.fromJson(reader)
                    cardStatus_set = true
                }
                2 -> {
                    cardType = nullableStringAdapter.fromJson(reader)
                    cardType_set = true
                }
                3 -> {
                    channelId = nullableStringAdapter.fromJson(reader)
                    channelId_set = true
                }
                4 -> {
                    codeStatus = nullableIntAdapter.fromJson(reader)
                    codeStatus_set = true
                }
                5 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    userId_set = true
                }
                6 -> {
                    jalrodexAppId = nullableStringAdapter.fromJson(reader)
                    jalrodexAppId_set = true
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    // Drops the unmatched key and its full value so unexpected fields do not stop
                    // reading.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Created only after endObject, so input that fails mid-object never yields a half-filled
        // response.
        val result = SelfOpenCardResponse(
        )
        result.cardNo = if (cardNo_set) cardNo else result.cardNo
        // Example: {"cardStatus":2,"userId":"u"} sets cardStatus to 2 and userId to u, while the
        // other five fields stay null.
        result.cardStatus = if (cardStatus_set) cardStatus else result.cardStatus
        result.cardType = if (cardType_set) cardType else result.cardType
        result.channelId = if (channelId_set) channelId else result.channelId
        result.codeStatus = if (codeStatus_set) codeStatus else result.codeStatus
        result.userId = if (userId_set) userId else result.userId
        result.jalrodexAppId = if (jalrodexAppId_set) jalrodexAppId else result.jalrodexAppId
        return result
    }


    /**
     * Null input throws; fields that are null still get their key written and reach the child
     * adapters as null.
     */
    public override fun toJson(writer: JsonWriter, value: SelfOpenCardResponse?): Unit {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardNo")
        nullableStringAdapter.toJson(writer, value.cardNo)
        writer.name("cardStatus")
        nullableIntAdapter.toJson(writer, value.cardStatus)
        writer.name("cardType")
        nullableStringAdapter.toJson(writer, value.cardType)
        writer.name("channelId")
        nullableStringAdapter.toJson(writer, value.channelId)
        writer.name("codeStatus")
        nullableIntAdapter.toJson(writer, value.codeStatus)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("jalrodexAppId")
        nullableStringAdapter.toJson(writer, value.jalrodexAppId)
        writer.endObject()
    }
}
