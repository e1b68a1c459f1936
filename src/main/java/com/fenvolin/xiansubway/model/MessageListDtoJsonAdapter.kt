/*
 * Turns a JSON object into a MessageListDto and back with Moshi. fromJson reads each known name
 * into a nullable local and uses a 0/1 flag to note which nullable properties were present. It
 * then starts from a fresh MessageListDto() and overwrites only what the JSON supplied. Values go
 * through the adapters held in the properties, which Moshi resolves once in the constructor, and
 * toJson writes them back in the fixed order of options.
 */
package com.fenvolin.xiansubway.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for MessageListDto, using the same read-then-copy pattern: absent names keep the
 * MessageListDto() defaults.
 */
class MessageListDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MessageListDto>() {
    /**
     * Only names the adapter when it is printed; it takes no part in reading or writing.
     */
    override fun toString(): String {
        return buildString(33) {
            append("GeneratedJsonAdapter(")
            append("MessageListDto")
            append(')')
        }
    }

    /**
     * Each name's index must match its branch in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("createTime", "messageExtDto", "messageId", "messageType", "status", "subTitle", "title", "titleType", "titleUrl")
    val createTimeAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "createTime")
    /**
     * Nested messageExtDto objects are read and written by whatever adapter Moshi resolves for
     * MessageExtDto; a JSON null stores null.
     */
    val messageExtDtoAdapter: JsonAdapter<MessageExtDto?> = moshi.adapter(MessageExtDto::class.java, emptySet(), "messageExtDto")
    /**
     * This one adapter is shared by messageId, subTitle, title and titleUrl.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "messageId")
    /**
     * messageType uses a primitive adapter, so a JSON null for it is rejected.
     */
    val messageTypeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "messageType")
    /**
     * A boxed Int, reused for titleType, so both status and titleType accept JSON null.
     */
    val statusAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "status")
    override fun fromJson(reader: JsonReader): MessageListDto {
        // Every local starts as null so that a name missing from the object can be told apart from
        // one that was read; for createTime and messageType, whose reads never store null, null
        // alone means absent.
        var createTime: Long? = null
        var messageExtDto: MessageExtDto? = null
        var messageId: String? = null
        var messageType: Int? = null
        var status: Int? = null
        var subTitle: String? = null
        var title: String? = null
        var titleType: Int? = null
        var titleUrl: String? = null
        // beginObject fails unless the next token starts an object, so an array or a scalar here
        // ends the parse.
        reader.beginObject()
        // Flags mark nullable properties that were present in the JSON; absent ones keep their defaults
        var messageExtDtoSet: Int = 0
        var messageIdSet: Int = 0
        var statusSet: Int = 0
        var subTitleSet: Int = 0
        var titleSet: Int = 0
        var titleTypeSet: Int = 0
        var titleUrlSet: Int = 0
        // Names may come in any order; if one appears twice its branch runs again and the later
        // value wins, e.g. {"title":"a","title":"b"} yields title "b".
        while (reader.hasNext()) {
            // selectName consumes a matching name and answers its index in options; for any other
            // name it answers -1 and leaves the name for skipName.
            when (reader.selectName(options)) {
                // createTime and messageType may be omitted, which keeps the defaults, but an
                // explicit null fails the parse.
                0 -> createTime = createTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createTime", "createTime", reader)
                1 -> {
                    // A present value, even a JSON null, sets the flag, so that null then replaces
                    // the default.
                    messageExtDto = messageExtDtoAdapter.fromJson(reader)
                    messageExtDtoSet = 1
                }
                2 -> {
                    messageId = stringAdapter.fromJson(reader)
                    messageIdSet = 1
                }
                3 -> messageType = messageTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("messageType", "messageType", reader)
                4 -> {
                    status = statusAdapter.fromJson(reader)
                    statusSet = 1
                }
                5 -> {
                    subTitle = stringAdapter.fromJson(reader)
                    subTitleSet = 1
                }
                6 -> {
                    title = stringAdapter.fromJson(reader)
                    titleSet = 1
                }
                7 -> {
                    titleType = statusAdapter.fromJson(reader)
                    titleTypeSet = 1
                }
                8 -> {
                    titleUrl = stringAdapter.fromJson(reader)
                    titleUrlSet = 1
                }
                -1 -> {
                    // Both the name and the value of an unknown name are skipped so the reader
                    // stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject checks that the whole object has been consumed, so it must follow the loop.
        reader.endObject()
        // For example, {"title":null} sets title to null, while omitting title keeps the default
        // from MessageListDto().
        return MessageListDto().apply {
            // Example: {"createTime":5} stores 5; without createTime the local stays null and the
            // elvis keeps the constructor's value.
            this.createTime = createTime ?: this.createTime
            // this@apply reads the fresh instance's own value, which is what an unset flag keeps.
            this.messageExtDto = if (messageExtDtoSet == 0) this@apply.messageExtDto else messageExtDto
            this.messageId = if (messageIdSet == 0) this@apply.messageId else messageId
            // A null here only means messageType was absent, since a present null already threw.
            this.messageType = messageType ?: this.messageType
            this.status = if (statusSet == 0) this@apply.status else status
            this.subTitle = if (subTitleSet == 0) this@apply.subTitle else subTitle
            this.title = if (titleSet == 0) this@apply.title else title
            this.titleType = if (titleTypeSet == 0) this@apply.titleType else titleType
            this.titleUrl = if (titleUrlSet == 0) this@apply.titleUrl else titleUrl
        }
    }

    /**
     * Rejects a null root; use nullSafe() when the value may be null. Nested messageExtDto is
     * delegated as is.
     */
    override fun toJson(writer: JsonWriter, value: MessageListDto?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written in the order of options; a null nullable value still goes
        // through its adapter, and whether its name then appears depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("createTime")
        createTimeAdapter.toJson(writer, value.createTime)
        writer.name("messageExtDto")
        messageExtDtoAdapter.toJson(writer, value.messageExtDto)
        writer.name("messageId")
        stringAdapter.toJson(writer, value.messageId)
        writer.name("messageType")
        messageTypeAdapter.toJson(writer, value.messageType)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("subTitle")
        stringAdapter.toJson(writer, value.subTitle)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("titleType")
        statusAdapter.toJson(writer, value.titleType)
        writer.name("titleUrl")
        stringAdapter.toJson(writer, value.titleUrl)
        writer.endObject()
    }
}
