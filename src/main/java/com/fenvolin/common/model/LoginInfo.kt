/*
 * Login result that can be rebuilt both by Moshi, through its generated adapter, and from a
 * Parcel. baseInfo and loginAccount travel as Java-serialized objects.
 */
package com.fenvolin.common.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * 登录返回：凭证、账号、账号状态（0 未注册/未绑定，1 正常，2 锁定）
 */
@JsonClass(generateAdapter = true)
class LoginInfo() : Parcelable {
    var baseInfo: LoginBaseInfo? = null
    var loginAccount: LoginAccount? = null
    var status: Int? = null

    /**
     * Reads must follow the order in which writeToParcel writes: baseInfo, then loginAccount, then
     * status.
     */
    constructor(parcel: Parcel) : this() {
        baseInfo = parcel.readSerializable() as LoginBaseInfo?
        loginAccount = parcel.readSerializable() as LoginAccount?
        status = parcel.readValue(Int::class.java.classLoader) as Int?
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(baseInfo)
        parcel.writeSerializable(loginAccount)
        // writeValue boxes status, so a null status comes back as null.
        parcel.writeValue(status)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LoginInfo> {
        override fun createFromParcel(parcel: Parcel): LoginInfo = LoginInfo(parcel)
        override fun newArray(size: Int): Array<LoginInfo?> = arrayOfNulls(size)
    }
}
