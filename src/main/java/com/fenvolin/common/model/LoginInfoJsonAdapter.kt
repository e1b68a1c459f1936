/*
 * Converts LoginInfo to and from a JSON object with the keys baseInfo, loginAccount and status.
 * The two nested objects go to Moshi's adapters for LoginBaseInfo and LoginAccount, and status
 * goes to a nullable Int adapter. All three delegates are fetched once in the constructor and
 * reused on every call. fromJson reads the keys in any order into locals before it builds the
 * LoginInfo, while toJson writes all three keys in a fixed order.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class LoginInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginInfo>() {
    /**
     * selectName answers with a position in this list, so 0, 1 and 2 must stay in step with the
     * branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("baseInfo", "loginAccount",
        "status")

    private val nullableLoginBaseInfoAdapter: JsonAdapter<LoginBaseInfo?> =
        moshi.adapter(LoginBaseInfo::class.java, emptySet(), "baseInfo")

    private val nullableLoginAccountAdapter: JsonAdapter<LoginAccount?> =
        moshi.adapter(LoginAccount::class.java, emptySet(), "loginAccount")

    /**
     * javaObjectType asks for java.lang.Integer rather than the primitive int, so status can hold
     * null on both read and write.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "status")

    /**
     * The capacity of 31 is the exact result length: 21 characters of prefix, 9 for LoginInfo and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(31).append("GeneratedJsonAdapter(").append("LoginInfo").append(')').toString()

    override fun fromJson(reader: JsonReader): LoginInfo {
        reader.beginObject()
        var baseInfo: LoginBaseInfo? = null
        var loginAccount: LoginAccount? = null
        var status: Int? = null

        // Each flag records that its key appeared, even with a JSON null, so a missing key can be
        // told apart from an explicit null.
        var baseInfoSet = false

        var loginAccountSet = false

        var statusSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its whole value are skipped and the key is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    baseInfo = nullableLoginBaseInfoAdapter.fromJson(reader)
                    baseInfoSet = true
                }
                1 -> {
                    loginAccount = nullableLoginAccountAdapter.fromJson(reader)
                    loginAccountSet = true
                }
                2 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    statusSet = true
                }
            }
        }
        reader.endObject()
        // Keys that are absent from the input keep whatever LoginInfo() assigns, and a key that is
        // given twice keeps its last value.
        val result = LoginInfo()
        result.baseInfo = if (baseInfoSet) baseInfo else result.baseInfo
        result.loginAccount = if (loginAccountSet) loginAccount else result.loginAccount
        result.status = if (statusSet) status else result.status
        return result
    }

    override fun toJson(writer: JsonWriter, value: LoginInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("baseInfo")
        nullableLoginBaseInfoAdapter.toJson(writer, value.baseInfo)
        writer.name("loginAccount")
        nullableLoginAccountAdapter.toJson(writer, value.loginAccount)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
