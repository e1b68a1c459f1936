/*
 * Moshi adapter that reads and writes ActivityParamInfo as a JSON object whose only known key is
 * activityParam. fromJson builds the object with its no-argument constructor and copies in the
 * parsed value. toJson always writes that one key.
 */
package com.fenvolin.xiansubway.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ActivityParamInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityParamInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("activityParam")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "code")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ActivityParamInfo").append(')') }

  override fun fromJson(reader: JsonReader): ActivityParamInfo {
    reader.beginObject()
    var code: String? = null
    var code_set: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = stringAdapter.fromJson(reader)
          code_set = true
        }
        -1 -> {
          // Unknown keys and their values are skipped, so extra fields never fail the parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = ActivityParamInfo()
    // Only a key present in the input replaces the constructor's default. An explicit JSON null
    // counts as present and sets null, while an absent key keeps the default.
    result.activityParam = if (code_set) code else result.activityParam
    return result
  }

  override fun toJson(writer: JsonWriter, value: ActivityParamInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activityParam")
    stringAdapter.toJson(writer, value.activityParam)
    writer.endObject()
  }
}
