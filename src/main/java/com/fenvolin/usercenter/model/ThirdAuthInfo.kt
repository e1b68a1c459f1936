/*
 * Carries a user id, login info and channel type between Android components as a Parcelable. The
 * parcel constructor must read fields in the order writeToParcel writes them: string, parcelable,
 * then boxed value.
 */
package com.fenvolin.usercenter.model

import android.os.Parcel
import android.os.Parcelable

import com.fenvolin.common.model.LoginInfo

class ThirdAuthInfo() : Parcelable {
    var userId: String? = null
    var loginInfo: LoginInfo? = null
    var channelType: Int? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeParcelable(loginInfo, flags)
        parcel.writeValue(channelType)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        userId = parcel.readString()
        loginInfo = parcel.readParcelable(LoginInfo::class.java.classLoader)
        // writeValue boxes the nullable Int, so a null channel type comes back as null rather than
        // zero.
        channelType = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    companion object CREATOR : Parcelable.Creator<ThirdAuthInfo> {
        override fun createFromParcel(parcel: Parcel): ThirdAuthInfo {
            return ThirdAuthInfo(parcel)
        }

        override fun newArray(size: Int): Array<ThirdAuthInfo?> {
            return arrayOfNulls(size)
        }
    }

}
