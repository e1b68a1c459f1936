/*
 * Reads and writes DigitalWalletInfo as a JSON object: three nullable strings go through one
 * string adapter and two nullable flags go through a boxed Boolean adapter. fromJson matches keys
 * by their position in options, skips unknown ones, and copies onto a fresh instance only the keys
 * it saw, so the other fields keep their defaults.
 */
package com.fenvolin.code.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DigitalWalletInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DigitalWalletInfo>() {
  /**
   * Keys are listed alphabetically rather than in field order; index 2 is noPwdAccount and index 3
   * is openAccountFlag, matching the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountBalance", "minAmount",
      "noPwdAccount", "openAccountFlag", "stCardNum")


  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accountBalance")


  /**
   * Uses the boxed Boolean type so a JSON null reads as null instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "noPwdAccount")

  override fun toString(): String = "GeneratedJsonAdapter(${"DigitalWalletInfo"})"

  override fun fromJson(reader: JsonReader): DigitalWalletInfo? {
      reader.beginObject()
      var accountBalance: String? = null
      var minAmount: String? = null
      var noPwdAccount: Boolean? = null
      var openAccountFlag: Boolean? = null
      var stCardNum: String? = null
      
      var accountBalance1Set: Boolean = false
      var minAmount1Set: Boolean = false
      var noPwdAccount1Set: Boolean = false
      var openAccountFlag1Set: Boolean = false
      var stCardNum1Set: Boolean = false
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  accountBalance = nullableStringAdapter.fromJson(reader)
                  accountBalance1Set = true
              }
              1 -> {
                  minAmount = nullableStringAdapter.fromJson(reader)
                  minAmount1Set = true
              }
              2 -> {
                  noPwdAccount = nullableBooleanAdapter.fromJson(reader)
                  noPwdAccount1Set = true
              }
              3 -> {
                  openAccountFlag = nullableBooleanAdapter.fromJson(reader)
                  openAccountFlag1Set = true
              }
              4 -> {
                  stCardNum = nullableStringAdapter.fromJson(reader)
                  stCardNum1Set = true
              }
              else -> {
                  // An unknown key such as "extra" is consumed together with its value and
                  // ignored.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // The defaults matter here: openAccountFlag and noPwdAccount start as false, so {} yields
      // false for both, while {"noPwdAccount": null} sets that flag to null.
      val result = DigitalWalletInfo()
      result.accountBalance = if (accountBalance1Set) accountBalance else result.accountBalance
      result.minAmount = if (minAmount1Set) minAmount else result.minAmount
      result.noPwdAccount = if (noPwdAccount1Set) noPwdAccount else result.noPwdAccount
      result.openAccountFlag = if (openAccountFlag1Set) openAccountFlag else result.openAccountFlag
      result.stCardNum = if (stCardNum1Set) stCardNum else result.stCardNum
      return result
  }

  override fun toJson(writer: JsonWriter, value: DigitalWalletInfo?) {
      // A null object is refused, and nullSafe() is needed to write a JSON null.
      if (value == null) {
          throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Writes the five keys in the same alphabetical order as options; null values are either
      // omitted or written as null, depending on serializeNulls.
      writer.beginObject()
      writer.name("accountBalance")
      nullableStringAdapter.toJson(writer, value.accountBalance)
      writer.name("minAmount")
      nullableStringAdapter.toJson(writer, value.minAmount)
      writer.name("noPwdAccount")
      nullableBooleanAdapter.toJson(writer, value.noPwdAccount)
      writer.name("openAccountFlag")
      nullableBooleanAdapter.toJson(writer, value.openAccountFlag)
      writer.name("stCardNum")
      nullableStringAdapter.toJson(writer, value.stCardNum)
      writer.endObject()
  }
}
