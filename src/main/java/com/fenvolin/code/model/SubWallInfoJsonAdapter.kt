/*
 * Converts between JSON objects and SubWallInfo with Moshi for the keys channelId, channelName,
 * isFault and payIconUrl. fromJson collects each known key's value and a seen flag, skips unknown
 * keys, then copies only the seen values onto a new SubWallInfo. toJson writes all four keys in a
 * fixed order through the same string and boolean delegates.
 */
package com.fenvolin.code.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubWallInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SubWallInfo>() {
  /**
   * The position of each name here is the index selectName returns, and it must match the branches
   * 0 to 3 below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channelId", "channelName",
      "isFault", "payIconUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "channelId")

  /**
   * The boxed Boolean type lets a JSON null for isFault decode to null rather than fail as a
   * primitive boolean would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isFault")

  /**
   * 33 = 21 prefix characters + 11 for SubWallInfo + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SubWallInfo").append(')') }

  override fun fromJson(reader: JsonReader): SubWallInfo {
    reader.beginObject()
    var channelId: String? = null
    var channelId_set = false
    var channelName: String? = null
    var channelName_set = false
    var isFault: Boolean? = null
    var isFault_set = false
    var payIconUrl: String? = null
    var payIconUrl_set = false
    while (reader.hasNext()) {
      // -1 means the key is not in options; any other result is that key's index.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          channelId = nullableStringAdapter.fromJson(reader)
          channelId_set = true
        }
        1 -> {
          channelName = nullableStringAdapter.fromJson(reader)
          channelName_set = true
        }
        2 -> {
          isFault = nullableBooleanAdapter.fromJson(reader)
          isFault_set = true
        }
        3 -> {
          payIconUrl = nullableStringAdapter.fromJson(reader)
          payIconUrl_set = true
        }
      }
    }
    reader.endObject()
    return SubWallInfo().apply {
      // For {"channelId":null}, channelId_set is true, so null is assigned; keys never seen keep
      // the SubWallInfo() defaults, which are also null, so here both cases give null.
      this.channelId = if (channelId_set) channelId else this.channelId
      this.channelName = if (channelName_set) channelName else this.channelName
      this.isFault = if (isFault_set) isFault else this.isFault
      this.payIconUrl = if (payIconUrl_set) payIconUrl else this.payIconUrl
    }
  }

  override fun toJson(writer: JsonWriter, value: SubWallInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channelId")
    nullableStringAdapter.toJson(writer, value.channelId)
    writer.name("channelName")
    nullableStringAdapter.toJson(writer, value.channelName)
    writer.name("isFault")
    // A null isFault is handed to the delegate rather than skipped, so the key is always offered
    // to the writer.
    nullableBooleanAdapter.toJson(writer, value.isFault)
    writer.name("payIconUrl")
    nullableStringAdapter.toJson(writer, value.payIconUrl)
    writer.endObject()
  }
}
