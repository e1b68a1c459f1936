package com.fenvolin.common.model

import k.s.a.f_2
import k.s.a.k_2
import k.s.a.r
import k.s.a.u

import m.z.n0

class LoginInfoJsonAdapter(
    moshi: u
) : f_2<LoginInfo>() {
    /**
     * Each name's position here is the index matched in fromJson: baseInfo 0, loginAccount 1,
     * status 2. Reordering this list without the cases swaps fields.
     */
    private val options: k_2.a_2 = k_2.a_2.a("baseInfo", "loginAccount",
        "status")

    private val nullableLoginBaseInfoAdapter: f_2<LoginBaseInfo?> =
        moshi.f(LoginBaseInfo::class.java, n0.d(), "baseInfo")

    private val nullableLoginAccountAdapter: f_2<LoginAccount?> =
        moshi.f(LoginAccount::class.java, n0.d(), "loginAccount")

    /**
     * javaObjectType gives boxed Integer rather than primitive int, so status can stay null.
     */
    private val nullableIntAdapter: f_2<Int?> = moshi.f(Int::class.javaObjectType, n0.d(),
        "status")

    /**
     * Capacity 31 is exact: 21 characters of prefix, 9 of "LoginInfo", 1 for the parenthesis.
     */
    override fun toString(): String = StringBuilder(31).append("GeneratedJsonAdapter(").append("LoginInfo").append(')').toString()

    override fun fromJson(reader: k_2): LoginInfo {
        reader.b()
        var baseInfo: LoginBaseInfo? = null
        var loginAccount: LoginAccount? = null
        var status: Int? = null

        var baseInfoSet = false

        var loginAccountSet = false

        var statusSet = false

        while (reader.f()) {
            when (reader.r(options)) {
                -1 -> {
                    reader.v()
                    reader.w()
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
        reader.d()
        val result = LoginInfo()
        // A key that is absent keeps whatever LoginInfo() set. An explicit null still overwrites
        // it.
        result.baseInfo = if (baseInfoSet) baseInfo else result.baseInfo
        result.loginAccount = if (loginAccountSet) loginAccount else result.loginAccount
        result.status = if (statusSet) status else result.status
        return result
    }

    override fun toJson(writer: r, value: LoginInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.i("baseInfo")
        nullableLoginBaseInfoAdapter.toJson(writer, value.baseInfo)
        writer.i("loginAccount")
        nullableLoginAccountAdapter.toJson(writer, value.loginAccount)
        writer.i("status")
        nullableIntAdapter.toJson(writer, value.status)
        writer.e()
    }
}
