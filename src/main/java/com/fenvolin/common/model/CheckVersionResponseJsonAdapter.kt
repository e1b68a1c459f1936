/*
 * Reads and writes CheckVersionResponse JSON by hand through Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed name table, decodes its value with a shared nullable
 * String or Int adapter, and sets a per-field flag to record that the key appeared. The response
 * is built only after the whole object has been read, so keys may arrive in any order. toJson
 * writes the same eight keys in the table's order and rejects a null response.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class CheckVersionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CheckVersionResponse>() {
  /**
   * selectName returns the position of the matched name in this list, so this order must stay in
   * step with the numbered branches in fromJson; moving a name would send its value into the wrong
   * field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("extVersion", "forceUpdate",
      "message", "oldVersionStatus", "promptUpdate", "state", "url", "version")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "extVersion")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "forceUpdate")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CheckVersionResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): CheckVersionResponse {
    var extVersion: String? = null
    // Each Set flag tells a missing key apart from a key that is present with a JSON null, which
    // the nullable locals alone cannot do.
    var extVersionSet = false
    var forceUpdate: Int? = null
    var forceUpdateSet = false
    var message: String? = null
    var messageSet = false
    var oldVersionStatus: Int? = null
    var oldVersionStatusSet = false
    var promptUpdate: Int? = null
    var promptUpdateSet = false
    var state: Int? = null
    var stateSet = false
    var url: String? = null
    var urlSet = false
    var version: Int? = null
    var versionSet = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          extVersion = nullableStringAdapter.fromJson(reader)
          extVersionSet = true
        }
        1 -> {
          forceUpdate = nullableIntAdapter.fromJson(reader)
          forceUpdateSet = true
        }
        2 -> {
          message = nullableStringAdapter.fromJson(reader)
          messageSet = true
        }
        3 -> {
          oldVersionStatus = nullableIntAdapter.fromJson(reader)
          oldVersionStatusSet = true
        }
        4 -> {
          promptUpdate = nullableIntAdapter.fromJson(reader)
          promptUpdateSet = true
        }
        5 -> {
          state = nullableIntAdapter.fromJson(reader)
          stateSet = true
        }
        6 -> {
          url = nullableStringAdapter.fromJson(reader)
          urlSet = true
        }
        7 -> {
          version = nullableIntAdapter.fromJson(reader)
          versionSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue must follow skipName so that the unknown key's whole value, even a nested
          // object or array, is consumed before the next name is read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = CheckVersionResponse()
    return result.apply {
      // Missing keys keep the constructor defaults, while present keys overwrite them even with
      // null: an empty object leaves version at 0, but {"version":null} sets it to null.
      this.extVersion = if (extVersionSet) extVersion else this.extVersion
      this.forceUpdate = if (forceUpdateSet) forceUpdate else this.forceUpdate
      this.message = if (messageSet) message else this.message
      this.oldVersionStatus = if (oldVersionStatusSet) oldVersionStatus else this.oldVersionStatus
      this.promptUpdate = if (promptUpdateSet) promptUpdate else this.promptUpdate
      this.state = if (stateSet) state else this.state
      this.url = if (urlSet) url else this.url
      this.version = if (versionSet) version else this.version
    }
  }

  override fun toJson(writer: JsonWriter, value: CheckVersionResponse?) {
    if (value == null) {
      throw NullPointerException(
          "value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("extVersion")
    nullableStringAdapter.toJson(writer, value.extVersion)
    writer.name("forceUpdate")
    nullableIntAdapter.toJson(writer, value.forceUpdate)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("oldVersionStatus")
    nullableIntAdapter.toJson(writer, value.oldVersionStatus)
    writer.name("promptUpdate")
    nullableIntAdapter.toJson(writer, value.promptUpdate)
    writer.name("state")
    nullableIntAdapter.toJson(writer, value.state)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("version")
    nullableIntAdapter.toJson(writer, value.version)
    writer.endObject()
  }
}
