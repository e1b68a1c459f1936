package com.fenvolin.common.model

import java.lang.reflect.Constructor

import k.s.a.f_2
import k.s.a.k_2
import k.s.a.r
import k.s.a.u
import k.s.a.y.c

class ConfigBlockJsonAdapter(moshi: u) : f_2<ConfigBlock>() {
  /**
   * Each name's position is the index the when branches in fromJson match and the mask bit they
   * clear, so reordering or inserting a name means renumbering both.
   */
  private val options: k_2.a_2 = k_2.a_2.a("iconUrl", "targetUrl", "title", "programDescription",
      "signedUrl", "articleAuthor", "titleType", "messageId", "imageSource", "shareFlag",
      "readCount", "createTime", "updateTime", "programInfoId")

  /**
   * One adapter per value type is shared by every property of that type; all eight string
   * properties go through this one.
   */
  private val nullableStringAdapter: f_2<String?> = moshi.f(String::class.java, emptySet(),
      "iconUrl")

  private val nullableByteArrayAdapter: f_2<ByteArray?> = moshi.f(ByteArray::class.java,
      emptySet(), "imageSource")

  private val nullableIntAdapter: f_2<Int?> = moshi.f(Int::class.javaObjectType, emptySet(),
      "shareFlag")

  private val nullableLongAdapter: f_2<Long?> = moshi.f(Long::class.javaObjectType, emptySet(),
      "createTime")

  /**
   * Filled on the first fromJson and reused after; concurrent first calls may each look it up,
   * storing equivalent results.
   */
  @Volatile
  private var constructorRef: Constructor<ConfigBlock>? = null

  /**
   * Capacity 33 is the exact length of "GeneratedJsonAdapter(ConfigBlock)": 21 + 11 + 1.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ConfigBlock").append(')') }

  override fun fromJson(reader: k_2): ConfigBlock {
    // mask0 starts with every bit set, and bit i clears when option i is read, even with an
    // explicit null. With only title and shareFlag present, bits 2 and 9 clear, giving -1 - 4 -
    // 512 = -517. Fourteen properties fit in one 32-bit mask.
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
    reader.b()
    while (reader.f()) {
      when (reader.r(options)) {
        0 -> {
          iconUrl = nullableStringAdapter.fromJson(reader)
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
          reader.v()
          reader.w()
        }
      }
    }
    reader.d()
    // The synthetic defaults constructor applies default values for properties absent from the JSON.
    val localConstructor: Constructor<ConfigBlock> = this.constructorRef
        ?: ConfigBlock::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, ByteArray::class.java,
            Int::class.javaObjectType, Int::class.javaObjectType, Long::class.javaObjectType,
            Long::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
            c.c_3).also { this.constructorRef = it }
    // Arguments must follow the declared parameter list above: the properties in order, then
    // mask0, then null. A mismatch fails at runtime, not at compile time.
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

  override fun toJson(writer: r, value: ConfigBlock?) {
    // Null is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property goes to the writer, null or not, in the same order as options.
    writer.b()
    writer.i("iconUrl")
    nullableStringAdapter.toJson(writer, value.iconUrl)
    writer.i("targetUrl")
    nullableStringAdapter.toJson(writer, value.targetUrl)
    writer.i("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.i("programDescription")
    nullableStringAdapter.toJson(writer, value.programDescription)
    writer.i("signedUrl")
    nullableStringAdapter.toJson(writer, value.signedUrl)
    writer.i("articleAuthor")
    nullableStringAdapter.toJson(writer, value.articleAuthor)
    writer.i("titleType")
    nullableStringAdapter.toJson(writer, value.titleType)
    writer.i("messageId")
    nullableStringAdapter.toJson(writer, value.messageId)
    writer.i("imageSource")
    nullableByteArrayAdapter.toJson(writer, value.imageSource)
    writer.i("shareFlag")
    nullableIntAdapter.toJson(writer, value.shareFlag)
    writer.i("readCount")
    nullableIntAdapter.toJson(writer, value.readCount)
    writer.i("createTime")
    nullableLongAdapter.toJson(writer, value.createTime)
    writer.i("updateTime")
    nullableLongAdapter.toJson(writer, value.updateTime)
    writer.i("programInfoId")
    nullableIntAdapter.toJson(writer, value.programInfoId)
    writer.e()
  }
}
