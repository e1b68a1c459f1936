/*
 * Maps RealUserInfo to and from a JSON object whose seventeen keys match its property names, with
 * every value read and written as a nullable string. fromJson scans the object in a single pass,
 * stores each recognised value in a local and sets a matching flag. After endObject it creates a
 * RealUserInfo and assigns only the properties whose flags are set. toJson emits the keys in the
 * fixed order of the options table. Apart from the adapter and options created in the constructor,
 * nothing is kept between calls, so each call handles one object from start to finish.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class RealUserInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RealUserInfo>() {
    /**
     * The index of each name here is what selectName returns, from address at 0 to validityStar at
     * 16. Any change to this list must be mirrored in the numbered branches of fromJson, or values
     * land in the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address", "appId",
        "cardPositive", "cardReverseSide", "cardState", "dateOfBirth", "fullName", "gender",
        "headSculpture", "identityNumber", "loginAccountId", "loginName", "loginToken", "nation",
        "signOrganization", "validityEnd", "validityStar")

    /**
     * Every property is String?, so this single delegate serves all seventeen keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "address")

    /**
     * Sized to 34: the 21-character prefix, the 12 letters of RealUserInfo and one parenthesis,
     * which is exactly the length of GeneratedJsonAdapter(RealUserInfo).
     */
    override fun toString(): String = StringBuilder(34).append("GeneratedJsonAdapter(").append("RealUserInfo").append(')').toString()

    override fun fromJson(reader: JsonReader): RealUserInfo {
        // Fails at once unless the next token opens an object. endObject later requires the
        // matching close after every key has been consumed.
        reader.beginObject()
        var address: String? = null
        var appId: String? = null
        var cardPositive: String? = null
        var cardReverseSide: String? = null
        var cardState: String? = null
        var dateOfBirth: String? = null
        var fullName: String? = null
        var gender: String? = null
        var headSculpture: String? = null
        var identityNumber: String? = null
        var loginAccountId: String? = null
        var loginName: String? = null
        var loginToken: String? = null
        var nation: String? = null
        var signOrganization: String? = null
        var validityEnd: String? = null
        var validityStar: String? = null

        // A flag becomes true when its key is read, even if the value is JSON null. The flags let
        // the final assignment tell "given as null" from "not given".
        var addressSet = false
        var appIdSet = false
        var cardPositiveSet = false
        var cardReverseSideSet = false
        var cardStateSet = false
        var dateOfBirthSet = false
        var fullNameSet = false
        var genderSet = false
        var headSculptureSet = false
        var identityNumberSet = false
        var loginAccountIdSet = false
        var loginNameSet = false
        var loginTokenSet = false
        var nationSet = false
        var signOrganizationSet = false
        var validityEndSet = false
        var validityStarSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is left in the reader by selectName, so it is skipped here
                    // together with its value, however deeply nested. Unknown keys are dropped
                    // silently.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier local, so the last occurrence is the
                    // one kept.
                    address = nullableStringAdapter.fromJson(reader)
                    addressSet = true
                }
                1 -> {
                    appId = nullableStringAdapter.fromJson(reader)
                    appIdSet = true
                }
                2 -> {
                    cardPositive = nullableStringAdapter.fromJson(reader)
                    cardPositiveSet = true
                }
                3 -> {
                    cardReverseSide = nullableStringAdapter.fromJson(reader)
                    cardReverseSideSet = true
                }
                4 -> {
                    cardState = nullableStringAdapter.fromJson(reader)
                    cardStateSet = true
                }
                5 -> {
                    dateOfBirth = nullableStringAdapter.fromJson(reader)
                    dateOfBirthSet = true
                }
                6 -> {
                    fullName = nullableStringAdapter.fromJson(reader)
                    fullNameSet = true
                }
                7 -> {
                    gender = nullableStringAdapter.fromJson(reader)
                    genderSet = true
                }
                8 -> {
                    headSculpture = nullableStringAdapter.fromJson(reader)
                    headSculptureSet = true
                }
                9 -> {
                    identityNumber = nullableStringAdapter.fromJson(reader)
                    identityNumberSet = true
                }
                10 -> {
                    loginAccountId = nullableStringAdapter.fromJson(reader)
                    loginAccountIdSet = true
                }
                11 -> {
                    loginName = nullableStringAdapter.fromJson(reader)
                    loginNameSet = true
                }
                12 -> {
                    loginToken = nullableStringAdapter.fromJson(reader)
                    loginTokenSet = true
                }
                13 -> {
                    nation = nullableStringAdapter.fromJson(reader)
                    nationSet = true
                }
                14 -> {
                    signOrganization = nullableStringAdapter.fromJson(reader)
                    signOrganizationSet = true
                }
                15 -> {
                    validityEnd = nullableStringAdapter.fromJson(reader)
                    validityEndSet = true
                }
                16 -> {
                    validityStar = nullableStringAdapter.fromJson(reader)
                    validityStarSet = true
                }
            }
        }
        reader.endObject()
        // The result is created only after reading ends. Unmatched keys never reach it, and keys
        // that were not seen keep the null they start with in RealUserInfo. For example,
        // {"fullName":"A","gender":null,"x":[1]} sets fullName to A and gender to null, skips x,
        // and leaves the remaining fifteen properties null.
        val result = RealUserInfo()
        result.address = if (addressSet) address else result.address
        result.appId = if (appIdSet) appId else result.appId
        result.cardPositive = if (cardPositiveSet) cardPositive else result.cardPositive
        result.cardReverseSide = if (cardReverseSideSet) cardReverseSide else result.cardReverseSide
        result.cardState = if (cardStateSet) cardState else result.cardState
        result.dateOfBirth = if (dateOfBirthSet) dateOfBirth else result.dateOfBirth
        result.fullName = if (fullNameSet) fullName else result.fullName
        result.gender = if (genderSet) gender else result.gender
        result.headSculpture = if (headSculptureSet) headSculpture else result.headSculpture
        result.identityNumber = if (identityNumberSet) identityNumber else result.identityNumber
        result.loginAccountId = if (loginAccountIdSet) loginAccountId else result.loginAccountId
        result.loginName = if (loginNameSet) loginName else result.loginName
        result.loginToken = if (loginTokenSet) loginToken else result.loginToken
        result.nation = if (nationSet) nation else result.nation
        result.signOrganization = if (signOrganizationSet) signOrganization else result.signOrganization
        result.validityEnd = if (validityEndSet) validityEnd else result.validityEnd
        result.validityStar = if (validityStarSet) validityStar else result.validityStar
        return result
    }

    /**
     * A null value throws NullPointerException instead of writing JSON null, so nullable values
     * must be handled by wrapping this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: RealUserInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seventeen names are written even when their values are null. The writer's
        // serializeNulls setting decides whether those null entries appear in the output.
        writer.beginObject()
        writer.name("address")
        nullableStringAdapter.toJson(writer, value.address)
        writer.name("appId")
        nullableStringAdapter.toJson(writer, value.appId)
        writer.name("cardPositive")
        nullableStringAdapter.toJson(writer, value.cardPositive)
        writer.name("cardReverseSide")
        nullableStringAdapter.toJson(writer, value.cardReverseSide)
        writer.name("cardState")
        nullableStringAdapter.toJson(writer, value.cardState)
        writer.name("dateOfBirth")
        nullableStringAdapter.toJson(writer, value.dateOfBirth)
        writer.name("fullName")
        nullableStringAdapter.toJson(writer, value.fullName)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value.gender)
        writer.name("headSculpture")
        nullableStringAdapter.toJson(writer, value.headSculpture)
        writer.name("identityNumber")
        nullableStringAdapter.toJson(writer, value.identityNumber)
        writer.name("loginAccountId")
        nullableStringAdapter.toJson(writer, value.loginAccountId)
        writer.name("loginName")
        nullableStringAdapter.toJson(writer, value.loginName)
        writer.name("loginToken")
        nullableStringAdapter.toJson(writer, value.loginToken)
        writer.name("nation")
        nullableStringAdapter.toJson(writer, value.nation)
        writer.name("signOrganization")
        nullableStringAdapter.toJson(writer, value.signOrganization)
        writer.name("validityEnd")
        nullableStringAdapter.toJson(writer, value.validityEnd)
        writer.name("validityStar")
        nullableStringAdapter.toJson(writer, value.validityStar)
        writer.endObject()
    }
}
