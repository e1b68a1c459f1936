/*
 * Converts between JSON objects and Station instances with Moshi, handling the keys id, lineCode,
 * lineId, lineNo, stationId and stationName. Reading decodes each known key through one of two
 * shared nullable delegate adapters and records that the key was seen; only after the object
 * closes is a Station built and the seen values copied onto it. Writing emits the same keys in the
 * same fixed order through the same delegates.
 */
package com.fenvolin.code.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StationJsonAdapter(moshi: Moshi) : JsonAdapter<Station>() {
  /**
   * selectName returns a key's position in this list, so this order must match the branches 0 to 5
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "lineCode", "lineId",
      "lineNo", "stationId", "stationName")

  /**
   * The boxed Integer type lets a JSON null decode to null; this one adapter serves both id and
   * lineId.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "lineCode")

  /**
   * The capacity 29 is the exact output length: 21 characters of prefix, 7 for the type name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Station").append(')') }

  override fun fromJson(reader: JsonReader): Station {
    reader.beginObject()
    var id: Int? = null
    var id_set = false
    var lineCode: String? = null
    var lineCode_set = false
    var lineId: Int? = null
    var lineId_set = false
    var lineNo: String? = null
    var lineNo_set = false
    var stationId: String? = null
    var stationId_set = false
    var stationName: String? = null
    var stationName_set = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value has to be skipped as well, or the next loop pass would try to read it as a
          // name.
          reader.skipValue()
        }
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          id_set = true
        }
        1 -> {
          lineCode = nullableStringAdapter.fromJson(reader)
          lineCode_set = true
        }
        2 -> {
          lineId = nullableIntAdapter.fromJson(reader)
          lineId_set = true
        }
        3 -> {
          lineNo = nullableStringAdapter.fromJson(reader)
          lineNo_set = true
        }
        4 -> {
          stationId = nullableStringAdapter.fromJson(reader)
          stationId_set = true
        }
        5 -> {
          stationName = nullableStringAdapter.fromJson(reader)
          stationName_set = true
        }
      }
    }
    reader.endObject()
    return Station().apply {
      // A key missing from the JSON keeps whatever default Station() gives, while a key present
      // with null sets null; the flag is what tells these two cases apart.
      this.id = if (id_set) id else this.id
      this.lineCode = if (lineCode_set) lineCode else this.lineCode
      this.lineId = if (lineId_set) lineId else this.lineId
      this.lineNo = if (lineNo_set) lineNo else this.lineNo
      this.stationId = if (stationId_set) stationId else this.stationId
      this.stationName = if (stationName_set) stationName else this.stationName
    }
  }

  override fun toJson(writer: JsonWriter, value: Station?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // Null properties go to the delegate unchanged; whether the null pair is then written or
    // dropped depends on the writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("lineCode")
    nullableStringAdapter.toJson(writer, value.lineCode)
    writer.name("lineId")
    nullableIntAdapter.toJson(writer, value.lineId)
    writer.name("lineNo")
    nullableStringAdapter.toJson(writer, value.lineNo)
    writer.name("stationId")
    nullableStringAdapter.toJson(writer, value.stationId)
    writer.name("stationName")
    nullableStringAdapter.toJson(writer, value.stationName)
    writer.endObject()
  }
}
