/*
 * Holds one line's data, decoded by LineJsonAdapter, and shows lineName in a picker wheel, where a
 * missing name shows as an empty string.
 */
package com.fenvolin.code.model

import java.io.Serializable
import com.contrarywind.interfaces.IPickerViewData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Line:IPickerViewData,Serializable{
    var proprietorId:Int? = null
    var id:Int?=null
    var lineCode:String?=null
    var lineColor:String?=null
    var lineName:String?=null
    var lineNo:String?=null
    var lineStationList:List<Station>?=null

    override fun getPickerViewText(): String {
        return lineName?:""
    }
}
