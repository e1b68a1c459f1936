/*
 * Converts between a JSON object and a ConfigBlockType with Moshi, in the same pattern as the
 * ConfigBlock adapter. fromJson matches four names and reads their values through shared nullable
 * adapters. It clears one mask bit per name found, then builds the object through a cached
 * reflective constructor that also takes the mask. toJson writes the four properties in option
 * order. The nested list goes through an adapter for a List of ConfigBlock, so Moshi parses each
 * element with the adapter it supplies for ConfigBlock.
 */
package com.fenvolin.common.model

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ConfigBlockTypeJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigBlockType>() {
  /**
   * Index order 0 to 3 ties to the when branches in fromJson and to mask bits 0 to 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("programTypeName", "displayPosition",
      "lastModifyTime", "programList")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "programTypeName")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "displayPosition")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "lastModifyTime")

  /**
   * MutableList::class.java is java.util.List, so this asks Moshi for a List<ConfigBlock> adapter
   * and lets it resolve the element adapter.
   */
  private val nullableMutableListOfConfigBlockAdapter: JsonAdapter<MutableList<ConfigBlock>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      ConfigBlock::class.java), emptySet(), "programList")

  /**
   * Cached after the first lookup and shared by all later fromJson calls.
   */
  @Volatile
  private var constructorRef: Constructor<ConfigBlockType>? = null

  /**
   * Capacity 37 equals the result length: 21 prefix characters, 15 for ConfigBlockType and one
   * parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ConfigBlockType").append(')') }

  override fun fromJson(reader: JsonReader): ConfigBlockType {
    var programTypeName: String? = null
    var displayPosition: Int? = null
    var lastModifyTime: Long? = null
    var programList: MutableList<ConfigBlock>? = null
    // Each bit cleared marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          programTypeName = nullableStringAdapter.fromJson(reader)
          // Example: JSON with only programTypeName and programList clears bits 0 and 3, so
          // displayPosition and lastModifyTime take defaults. Every default here is null, so an
          // absent name and an explicit null give the same object.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          displayPosition = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          lastModifyTime = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          programList = nullableMutableListOfConfigBlockAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The synthetic defaults constructor applies default values for properties absent from the JSON.
    val localConstructor: Constructor<ConfigBlockType> = this.constructorRef
        ?: ConfigBlockType::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaObjectType, Long::class.javaObjectType, MutableList::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Matches the looked-up parameter list: the four properties, the mask as a primitive int, then
    // null in the marker slot.
    return localConstructor.newInstance(
        programTypeName,
        displayPosition,
        lastModifyTime,
        programList,
        mask0,
        null
    )
  }

  /**
   * Names are written in the same order as the options table; a null value is rejected just as in
   * the ConfigBlock adapter.
   */
  override fun toJson(writer: JsonWriter, value: ConfigBlockType?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("programTypeName")
    nullableStringAdapter.toJson(writer, value.programTypeName)
    writer.name("displayPosition")
    nullableIntAdapter.toJson(writer, value.displayPosition)
    writer.name("lastModifyTime")
    nullableLongAdapter.toJson(writer, value.lastModifyTime)
    writer.name("programList")
    nullableMutableListOfConfigBlockAdapter.toJson(writer, value.programList)
    writer.endObject()
  }
}
