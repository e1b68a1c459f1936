/*
 * Carries a success flag, error code, error message and LoginInfo, and makes them Parcelable so
 * the object can cross Android component boundaries.
 */
package com.fenvolin.usercenter.model

import android.os.Parcel
import android.os.Parcelable

import com.fenvolin.common.model.LoginInfo

class BindPhoneInfo() : Parcelable {

    var success: Boolean? = null
    var errorCode: String? = null
    var errorMsg: String? = null
    var loginInfo: LoginInfo? = null

    constructor(parcel: Parcel) : this() {
        // readValue keeps nulls, and the safe cast leaves the field null if the stored value is
        // not a Boolean.
        success = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        errorCode = parcel.readValue(String::class.java.classLoader) as? String
        errorMsg = parcel.readValue(String::class.java.classLoader) as? String
        loginInfo = parcel.readParcelable(LoginInfo::class.java.classLoader)
    }

    /**
     * The write order must match the read order in the Parcel constructor, or values land in the
     * wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(success)
        parcel.writeValue(errorCode)
        parcel.writeValue(errorMsg)
        parcel.writeParcelable(loginInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR because the Parcelable framework looks up that static field to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<BindPhoneInfo> {
        override fun createFromParcel(parcel: Parcel): BindPhoneInfo {
            return BindPhoneInfo(parcel)
        }

        override fun newArray(size: Int): Array<BindPhoneInfo?> {
            return arrayOfNulls(size)
        }
    }

}
