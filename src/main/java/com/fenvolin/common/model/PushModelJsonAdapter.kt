/*
 * Turns a PushModel into a flat JSON object of fourteen string-or-null values and back, using a
 * single String? adapter from Moshi for every field. fromJson walks the object once and matches
 * each key against a fixed options table. It collects the values in locals, with a flag per key,
 * and only after endObject builds a PushModel and copies in the values whose keys appeared. toJson
 * writes all fourteen keys in the same order as the options table. Between calls, the only state
 * kept is the adapter and the options built in the constructor.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class PushModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushModel>() {
    /**
     * selectName answers with a position in this list, so biz is 0 and titleType is 13. Inserting
     * or reordering a name shifts every later index, and the branches in fromJson must change to
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("biz", "bizType",
        "content", "createTime", "detailUrl", "isNeedLogin", "jumpType", "messageId", "messageType",
        "msgData", "status", "subwayTag", "title", "titleType")

    /**
     * All fourteen properties are String?, so this one delegate, requested once here, reads and
     * writes each of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "biz")

    /**
     * The builder is sized to 31: the 21-character prefix, the 9 letters of PushModel and the
     * closing parenthesis, giving GeneratedJsonAdapter(PushModel).
     */
    override fun toString(): String = StringBuilder(31).append("GeneratedJsonAdapter(").append("PushModel").append(')').toString()

    override fun fromJson(reader: JsonReader): PushModel {
        // beginObject throws if the next token is not an object, so an array or a bare value never
        // reaches the loop.
        reader.beginObject()
        var biz: String? = null
        var bizType: String? = null
        var content: String? = null
        var createTime: String? = null
        var detailUrl: String? = null
        var isNeedLogin: String? = null
        var jumpType: String? = null
        var messageId: String? = null
        var messageType: String? = null
        var msgData: String? = null
        var status: String? = null
        var subwayTag: String? = null
        var title: String? = null
        var titleType: String? = null

        // These flags separate a key that was absent from one that was present with null. Only
        // keys seen in the input overwrite the values that PushModel() starts with.
        var bizSet = false
        var bizTypeSet = false
        var contentSet = false
        var createTimeSet = false
        var detailUrlSet = false
        var isNeedLoginSet = false
        var jumpTypeSet = false
        var messageIdSet = false
        var messageTypeSet = false
        var msgDataSet = false
        var statusSet = false
        var subwayTagSet = false
        var titleSet = false
        var titleTypeSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unrecognised key, so skipName drops it and
                    // skipValue discards its value, nested content included. Extra keys are
                    // therefore ignored instead of raising an error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key repeats, each occurrence reassigns the local, so the last value
                    // wins.
                    biz = nullableStringAdapter.fromJson(reader)
                    bizSet = true
                }
                1 -> {
                    bizType = nullableStringAdapter.fromJson(reader)
                    bizTypeSet = true
                }
                2 -> {
                    content = nullableStringAdapter.fromJson(reader)
                    contentSet = true
                }
                3 -> {
                    createTime = nullableStringAdapter.fromJson(reader)
                    createTimeSet = true
                }
                4 -> {
                    detailUrl = nullableStringAdapter.fromJson(reader)
                    detailUrlSet = true
                }
                5 -> {
                    isNeedLogin = nullableStringAdapter.fromJson(reader)
                    isNeedLoginSet = true
                }
                6 -> {
                    jumpType = nullableStringAdapter.fromJson(reader)
                    jumpTypeSet = true
                }
                7 -> {
                    messageId = nullableStringAdapter.fromJson(reader)
                    messageIdSet = true
                }
                8 -> {
                    messageType = nullableStringAdapter.fromJson(reader)
                    messageTypeSet = true
                }
                9 -> {
                    msgData = nullableStringAdapter.fromJson(reader)
                    msgDataSet = true
                }
                10 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
                11 -> {
                    subwayTag = nullableStringAdapter.fromJson(reader)
                    subwayTagSet = true
                }
                12 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    titleSet = true
                }
                13 -> {
                    titleType = nullableStringAdapter.fromJson(reader)
                    titleTypeSet = true
                }
            }
        }
        reader.endObject()
        // The object is built only after the whole JSON object has been read. For example, with
        // input {"title":"Hi","status":null,"foo":1}, title becomes Hi and status is set to null
        // because its flag is true. foo is skipped, and the other twelve properties keep their
        // initial null.
        val result = PushModel()
        result.biz = if (bizSet) biz else result.biz
        result.bizType = if (bizTypeSet) bizType else result.bizType
        result.content = if (contentSet) content else result.content
        result.createTime = if (createTimeSet) createTime else result.createTime
        result.detailUrl = if (detailUrlSet) detailUrl else result.detailUrl
        result.isNeedLogin = if (isNeedLoginSet) isNeedLogin else result.isNeedLogin
        result.jumpType = if (jumpTypeSet) jumpType else result.jumpType
        result.messageId = if (messageIdSet) messageId else result.messageId
        result.messageType = if (messageTypeSet) messageType else result.messageType
        result.msgData = if (msgDataSet) msgData else result.msgData
        result.status = if (statusSet) status else result.status
        result.subwayTag = if (subwayTagSet) subwayTag else result.subwayTag
        result.title = if (titleSet) title else result.title
        result.titleType = if (titleTypeSet) titleType else result.titleType
        return result
    }

    /**
     * Passing null throws NullPointerException, so callers that may hold null must go through
     * nullSafe() on this adapter.
     */
    override fun toJson(writer: JsonWriter, value: PushModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in options order, whether its value is null or not. Whether the
        // null entries survive in the output is decided by the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("biz")
        nullableStringAdapter.toJson(writer, value.biz)
        writer.name("bizType")
        nullableStringAdapter.toJson(writer, value.bizType)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value.content)
        writer.name("createTime")
        nullableStringAdapter.toJson(writer, value.createTime)
        writer.name("detailUrl")
        nullableStringAdapter.toJson(writer, value.detailUrl)
        writer.name("isNeedLogin")
        nullableStringAdapter.toJson(writer, value.isNeedLogin)
        writer.name("jumpType")
        nullableStringAdapter.toJson(writer, value.jumpType)
        writer.name("messageId")
        nullableStringAdapter.toJson(writer, value.messageId)
        writer.name("messageType")
        nullableStringAdapter.toJson(writer, value.messageType)
        writer.name("msgData")
        nullableStringAdapter.toJson(writer, value.msgData)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("subwayTag")
        nullableStringAdapter.toJson(writer, value.subwayTag)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("titleType")
        nullableStringAdapter.toJson(writer, value.titleType)
        writer.endObject()
    }
}
