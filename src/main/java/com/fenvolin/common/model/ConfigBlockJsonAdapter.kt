/*
 * Converts between a JSON object and a ConfigBlock using Moshi's streaming reader and writer.
 * Reading matches each name against a fixed option table and passes its value to one of four
 * shared nullable adapters, chosen by type. It also clears a bit in a mask for each of the
 * fourteen properties it sees. The object is then built through a reflectively found constructor
 * that receives the values plus that mask, cached in a volatile field. Writing emits all fourteen
 * names from the object's properties in option order.
 */
package com.fenvolin.common.model

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfigBlockJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigBlock>() {
  /**
   * Option indices 0 to 13 must stay in the same order as the when branches in fromJson and the
   * mask bit positions, because selectName returns the position of the matched name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("iconUrl", "targetUrl", "title", "programDescription",
      "signedUrl", "articleAuthor", "titleType", "messageId", "imageSource", "shareFlag",
      "readCount", "createTime", "updateTime", "programInfoId")

  /**
   * One String adapter serves all eight string properties; the name passed is just the first
   * property that uses it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "iconUrl")

  private val nullableByteArrayAdapter: JsonAdapter<ByteArray?> = moshi.adapter(ByteArray::class.java,
      emptySet(), "imageSource")

  /**
   * Shared by shareFlag, readCount and programInfoId; typed as Int? so a JSON null reaches the
   * property as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "shareFlag")

  /**
   * Shared by createTime and updateTime.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "createTime")

  /**
   * Set on the first fromJson call and reused after that. Volatile so other threads see the stored
   * value; concurrent first calls may each look it up and store an equal constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ConfigBlock>? = null

  /**
   * Capacity 33 is the exact result length: 21 characters of the prefix, 11 of ConfigBlock and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ConfigBlock").append(')') }

  /**
   * A name present with a JSON null still clears its bit, so null is passed rather than the
   * property's default. A repeated name overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): ConfigBlock {
    var iconUrl: String? = null
    var targetUrl: String? = null
    var title: String? = null
    var programDescription: String? = null
    var signedUrl: String? = null
    var articleAuthor: String? = null
    var titleType: String? = null
    var messageId: String? = null
    var imageSource: ByteArray? = null
    var shareFlag: Int? = null
    var readCount: Int? = null
    var createTime: Long? = null
    var updateTime: Long? = null
    var programInfoId: Int? = null
    // Each bit cleared marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          iconUrl = nullableStringAdapter.fromJson(reader)
          // Example: input holding only title and shareFlag clears bits 2 and 9, leaving the other
          // twelve bits set so those properties take their defaults.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          targetUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          programDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          signedUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          articleAuthor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          titleType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          messageId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          imageSource = nullableByteArrayAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          shareFlag = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          readCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          createTime = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          updateTime = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          programInfoId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Reached only once hasNext is false, so the next token is the closing brace.
    reader.endObject()
    // The synthetic defaults constructor applies default values for properties absent from the JSON.
    val localConstructor: Constructor<ConfigBlock> = this.constructorRef
        ?: ConfigBlock::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, ByteArray::class.java,
            Int::class.javaObjectType, Int::class.javaObjectType, Long::class.javaObjectType,
            Long::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the parameter types listed in the lookup: the fourteen values in
    // declaration order, then the mask as a primitive int, then null for the marker parameter. A
    // mismatch in count or type makes newInstance throw.
    return localConstructor.newInstance(
        iconUrl,
        targetUrl,
        title,
        programDescription,
        signedUrl,
        articleAuthor,
        titleType,
        messageId,
        imageSource,
        shareFlag,
        readCount,
        createTime,
        updateTime,
        programInfoId,
        mask0,
        null
    )
  }

  /**
   * Writes all fourteen names in option order. A null property is still handed to its adapter, and
   * whether the pair then appears depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: ConfigBlock?) {
    // A null top-level value is rejected; only the nullSafe wrapper named in the message lets null
    // through.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("iconUrl")
    nullableStringAdapter.toJson(writer, value.iconUrl)
    writer.name("targetUrl")
    nullableStringAdapter.toJson(writer, value.targetUrl)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("programDescription")
    nullableStringAdapter.toJson(writer, value.programDescription)
    writer.name("signedUrl")
    nullableStringAdapter.toJson(writer, value.signedUrl)
    writer.name("articleAuthor")
    nullableStringAdapter.toJson(writer, value.articleAuthor)
    writer.name("titleType")
    nullableStringAdapter.toJson(writer, value.titleType)
    writer.name("messageId")
    nullableStringAdapter.toJson(writer, value.messageId)
    writer.name("imageSource")
    nullableByteArrayAdapter.toJson(writer, value.imageSource)
    writer.name("shareFlag")
    nullableIntAdapter.toJson(writer, value.shareFlag)
    writer.name("readCount")
    nullableIntAdapter.toJson(writer, value.readCount)
    writer.name("createTime")
    nullableLongAdapter.toJson(writer, value.createTime)
    writer.name("updateTime")
    nullableLongAdapter.toJson(writer, value.updateTime)
    writer.name("programInfoId")
    nullableIntAdapter.toJson(writer, value.programInfoId)
    writer.endObject()
  }
}
