/*
 * Reads and writes ChannelInfoBody as a JSON object of five nullable strings, with one shared
 * string adapter handling every value. fromJson maps each key by its position in options, skips
 * unknown keys, and builds the result only after the whole object has been read.
 */
package com.fenvolin.code.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChannelInfoBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelInfoBody>() {
  /**
   * Positions here must match the when branches in fromJson, with channelId at 0 and payIconUrl at
   * 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channelId", "channelName",
      "defaultState", "openState", "payIconUrl")


  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "channelId")

  override fun toString(): String = "GeneratedJsonAdapter(${"ChannelInfoBody"})"

  override fun fromJson(reader: JsonReader): ChannelInfoBody? {
    reader.beginObject()
    var channelId: String? = null
    var channelName: String? = null
    var defaultState: String? = null
    var openState: String? = null
    var payIconUrl: String? = null

    // The Set flags separate a missing key from an explicit null, so only a key that was present
    // overwrites the new instance's default.
    var channelId1Set: Boolean = false
    var channelName1Set: Boolean = false
    var defaultState1Set: Boolean = false
    var openState1Set: Boolean = false
    var payIconUrl1Set: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          channelId = nullableStringAdapter.fromJson(reader)
          channelId1Set = true
        }
        1 -> {
          channelName = nullableStringAdapter.fromJson(reader)
          channelName1Set = true
        }
        2 -> {
          defaultState = nullableStringAdapter.fromJson(reader)
          defaultState1Set = true
        }
        3 -> {
          openState = nullableStringAdapter.fromJson(reader)
          openState1Set = true
        }
        4 -> {
          payIconUrl = nullableStringAdapter.fromJson(reader)
          payIconUrl1Set = true
        }
        else -> {
          // Consumes both the name and the value of an unknown key so the loop can move on.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every default here is null, so a missing key and a null value give the same result.
    val result = ChannelInfoBody()
    result.channelId = if (channelId1Set) channelId else result.channelId
    result.channelName = if (channelName1Set) channelName else result.channelName
    result.defaultState = if (defaultState1Set) defaultState else result.defaultState
    result.openState = if (openState1Set) openState else result.openState
    result.payIconUrl = if (payIconUrl1Set) payIconUrl else result.payIconUrl
    return result
  }

  override fun toJson(writer: JsonWriter, value: ChannelInfoBody?) {
    // A null object is refused rather than written, and wrapping the adapter with nullSafe()
    // writes a JSON null instead.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written in a fixed order; null fields go through writer.nullValue, so whether
    // they appear depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("channelId")
    nullableStringAdapter.toJson(writer, value.channelId)
    writer.name("channelName")
    nullableStringAdapter.toJson(writer, value.channelName)
    writer.name("defaultState")
    nullableStringAdapter.toJson(writer, value.defaultState)
    writer.name("openState")
    nullableStringAdapter.toJson(writer, value.openState)
    writer.name("payIconUrl")
    nullableStringAdapter.toJson(writer, value.payIconUrl)
    writer.endObject()
  }
}
