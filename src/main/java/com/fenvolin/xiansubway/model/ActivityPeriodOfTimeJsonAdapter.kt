/*
 * Moshi adapter for ActivityPeriodOfTime. fromJson reads known keys into locals and records which
 * ones appeared in a bitmask. It then builds the object through a cached reflective constructor,
 * which applies Kotlin defaults to the missing parameters. toJson writes all seven fields back in
 * a fixed order.
 */
package com.fenvolin.xiansubway.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActivityPeriodOfTimeJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityPeriodOfTime>() {
  /**
   * Option indexes 0 to 6 follow this name order and match the when branches and the mask bits
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activityUrl", "blankUrl",
      "startTime", "title", "content", "banRefresh", "version")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "activityUrl")

  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "banRefresh")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "version")

  /**
   * Looked up by reflection on the first parse and then cached. The field is volatile so other
   * threads see the cached value, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ActivityPeriodOfTime>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ActivityPeriodOfTime").append(')') }

  override fun fromJson(reader: JsonReader): ActivityPeriodOfTime {
    var activityUrl: String? = null
    var blankUrl: String? = null
    var startTime: String? = null
    var title: String? = null
    var content: String? = null
    var banRefresh: Boolean? = null
    var version: Int? = null
    reader.beginObject()
    // Starts with every bit set, meaning every parameter takes its default. Each field that is
    // read clears its own bit, from bit 0 for activityUrl to bit 6 for version. Reading only
    // activityUrl and version leaves 0xffffffbe.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          activityUrl = stringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so it overrides the default with null. A
          // duplicate key keeps the last value read.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          blankUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          startTime = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          content = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          banRefresh = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          version = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Built through the synthetic defaults constructor so unset properties keep their defaults
    val localConstructor: Constructor<ActivityPeriodOfTime> = this.constructorRef
        ?: ActivityPeriodOfTime::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask and the trailing null marker tell the synthetic constructor which of the seven
    // parameters take their defaults.
    return localConstructor.newInstance(
        activityUrl,
        blankUrl,
        startTime,
        title,
        content,
        banRefresh,
        version,
        mask0,
        null
    )
  }

  /**
   * Every field is written on each call, whatever its value, in the same order as the options
   * above.
   */
  override fun toJson(writer: JsonWriter, value: ActivityPeriodOfTime?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activityUrl")
    stringAdapter.toJson(writer, value.activityUrl)
    writer.name("blankUrl")
    stringAdapter.toJson(writer, value.blankUrl)
    writer.name("startTime")
    stringAdapter.toJson(writer, value.startTime)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.name("banRefresh")
    booleanAdapter.toJson(writer, value.banRefresh)
    writer.name("version")
    intAdapter.toJson(writer, value.version)
    writer.endObject()
  }
}
