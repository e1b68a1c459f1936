/*
 * Converts LinesInfo to and from a JSON object; its listStation array is handled by the LineInfo
 * adapter that the given Moshi returns. fromJson collects each recognised key into a local with a
 * presence flag and skips unknown keys. Once the object closes, it copies only the present keys
 * onto a new LinesInfo. toJson always writes the seven keys in the same order as the options list.
 */
package com.fenvolin.code.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LinesInfoJsonAdapter(moshi: Moshi) :
  JsonAdapter<LinesInfo>() {
  /**
   * Branch numbers in fromJson are positions in this list: end is 0, listStation is 2 and
   * titleColor is 6, so reordering the list without the branches misroutes values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("end",
      "listColor", "listStation", "navTitle", "start", "title", "titleColor")

  /**
   * This one String adapter serves all six string keys.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "end")

  /**
   * Requested as a MutableList of LineInfo but exposed as a List, to match the read-only type of
   * listStation.
   */
  private val nullableMutableListOfLineInfoAdapter: JsonAdapter<List<LinesInfo.LineInfo>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      LinesInfo.LineInfo::class.java), emptySet(), "listStation")

  /**
   * 31 is the length of GeneratedJsonAdapter(LinesInfo): 21 + 9 + 1.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("LinesInfo").append(')') }

  override fun fromJson(reader: JsonReader): LinesInfo {
    reader.beginObject()
    var end: String? = null
    var listColor: String? = null
    var listStation: List<LinesInfo.LineInfo>? = null
    var navTitle: String? = null
    var start: String? = null
    var title: String? = null
    var titleColor: String? = null
    var end_set = false
    var listColor_set = false
    var listStation_set = false
    var navTitle_set = false
    var start_set = false
    var title_set = false
    var titleColor_set = false
    // Keys may arrive in any order, and a repeated key keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            end = nullableStringAdapter.fromJson(reader)
            end_set = true
        }
        1 -> {
            listColor = nullableStringAdapter.fromJson(reader)
            listColor_set = true
        }
        2 -> {
            // A JSON null here yields a null list with listStation_set true, so the property is
            // set to null rather than left untouched.
            listStation = nullableMutableListOfLineInfoAdapter.fromJson(reader)
            listStation_set = true
        }
        3 -> {
            navTitle = nullableStringAdapter.fromJson(reader)
            navTitle_set = true
        }
        4 -> {
            start = nullableStringAdapter.fromJson(reader)
            start_set = true
        }
        5 -> {
            title = nullableStringAdapter.fromJson(reader)
            title_set = true
        }
        6 -> {
            titleColor = nullableStringAdapter.fromJson(reader)
            titleColor_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LinesInfo().apply {
      if (end_set) this.end = end
      if (listColor_set) this.listColor = listColor
      if (listStation_set) this.listStation = listStation
      if (navTitle_set) this.navTitle = navTitle
      if (start_set) this.start = start
      if (title_set) this.title = title
      if (titleColor_set) this.titleColor = titleColor
    }
  }

  override fun toJson(writer: JsonWriter, value: LinesInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A null list or string is written as its name plus null, which the writer omits unless
    // serializeNulls is enabled.
    writer.beginObject()
    writer.name("end")
    nullableStringAdapter.toJson(writer, value.end)
    writer.name("listColor")
    nullableStringAdapter.toJson(writer, value.listColor)
    writer.name("listStation")
    nullableMutableListOfLineInfoAdapter.toJson(writer, value.listStation)
    writer.name("navTitle")
    nullableStringAdapter.toJson(writer, value.navTitle)
    writer.name("start")
    nullableStringAdapter.toJson(writer, value.start)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("titleColor")
    nullableStringAdapter.toJson(writer, value.titleColor)
    writer.endObject()
  }
}
