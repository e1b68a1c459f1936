package com.fenvolin.common.model

import k.s.a.f_2
import k.s.a.k_2
import k.s.a.r
import k.s.a.u

import m.z.n0

class CheckVersionResponseJsonAdapter(moshi: u) : f_2<CheckVersionResponse>() {
  /**
   * Names are matched by index: 0 is extVersion through 7 is version. The when branches in
   * fromJson must keep this order.
   */
  private val options: k_2.a_2 = k_2.a_2.a("extVersion", "forceUpdate",
      "message", "oldVersionStatus", "promptUpdate", "state", "url", "version")

  private val nullableStringAdapter: f_2<String?> = moshi.f(String::class.java, n0.d(),
      "extVersion")

  private val nullableIntAdapter: f_2<Int?> = moshi.f(Int::class.javaObjectType, n0.d(),
      "forceUpdate")

  /**
   * Initial capacity is 42 because "GeneratedJsonAdapter(CheckVersionResponse)" is 21 + 20 + 1 =
   * 42 characters.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CheckVersionResponse").append(')')
  }

  override fun fromJson(reader: k_2): CheckVersionResponse {
    var extVersion: String? = null
    // Each Set flag tells a key missing from the JSON apart from one sent as null.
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

    reader.b()
    while (reader.f()) {
      when (reader.r(options)) {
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
          reader.v()
          reader.w()
        }
      }
    }
    reader.d()
    // A missing key keeps the constructor default, so an absent forceUpdate stays 0. An explicit
    // "forceUpdate": null overwrites that default with null.
    val result = CheckVersionResponse()
    return result.apply {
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

  override fun toJson(writer: r, value: CheckVersionResponse?) {
    // A null value is rejected here instead of being written.
    if (value == null) {
      throw NullPointerException(
          "value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // All eight fields go to their adapters in the same order as options, including fields that
    // hold null.
    writer.b()
    writer.i("extVersion")
    nullableStringAdapter.toJson(writer, value.extVersion)
    writer.i("forceUpdate")
    nullableIntAdapter.toJson(writer, value.forceUpdate)
    writer.i("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.i("oldVersionStatus")
    nullableIntAdapter.toJson(writer, value.oldVersionStatus)
    writer.i("promptUpdate")
    nullableIntAdapter.toJson(writer, value.promptUpdate)
    writer.i("state")
    nullableIntAdapter.toJson(writer, value.state)
    writer.i("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.i("version")
    nullableIntAdapter.toJson(writer, value.version)
    writer.e()
  }
}
