/*
 * Mutable location record passed between Android components as a Parcelable. writeToParcel writes
 * two doubles and nine strings in a fixed order, and the Parcel constructor reads them back in
 * that same order. The two lists must therefore change together. The CREATOR companion is what the
 * platform calls to rebuild single instances and arrays.
 */
package com.fenvolin.common.model

import android.os.Parcel
import android.os.Parcelable

class LocationInfo() :Parcelable {

    /**
     * 纬度
     */
    var latitude:Double = 0.0
    /**
     * 经度
     */
    var longitude:Double = 0.0
    /**
     * 省或直辖市
     */
    var province:String = ""
    /**
     * 市
     */
    var city:String = ""
    /**
     * 城市编码
     */
    var cityCode:String = ""
    /**
     * 区
     */
    var district:String = ""
    /**
     * 区域编码
     */
    var adCode:String = ""
    /**
     * 详细地址
     */
    var address:String = ""
    /**
     * 位置名称
     */
    var positionName:String = ""
    /**
     * 街道
     */
    var street:String = ""

    /**
     * Written and read last, after street.
     */
    var aoiName:String = ""

    /**
     * Reads in write order. A null string from the parcel fails at the !! check, but writeToParcel
     * never writes one because every field is non-null.
     */
    constructor(parcel: Parcel) : this() {
        latitude = parcel.readDouble()
        longitude = parcel.readDouble()
        province = parcel.readString()!!
        city = parcel.readString()!!
        cityCode = parcel.readString()!!
        district = parcel.readString()!!
        adCode = parcel.readString()!!
        address = parcel.readString()!!
        positionName = parcel.readString()!!
        street = parcel.readString()!!
        aoiName = parcel.readString()!!
    }

    override fun toString(): String {
        return "LocationInfo(latitude=$latitude, longitude=$longitude, province='$province', city='$city', cityCode='$cityCode', district='$district', adCode='$adCode', address='$address', positionName='$positionName', street='$street', aoiName='$aoiName')"
    }

    /**
     * flags is unused; the order here defines the layout that the Parcel constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(cityCode)
        parcel.writeString(district)
        parcel.writeString(adCode)
        parcel.writeString(address)
        parcel.writeString(positionName)
        parcel.writeString(street)
        parcel.writeString(aoiName)
    }

    /**
     * None of the fields is a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationInfo> {
        override fun createFromParcel(parcel: Parcel): LocationInfo {
            return LocationInfo(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, for the platform to populate.
         */
        override fun newArray(size: Int): Array<LocationInfo?> {
            return arrayOfNulls(size)
        }
    }
}
