package com.fenvolin.code.model

import java.io.Serializable
import k.e.b.PickerViewData
import k.s.a.JsonClass

@JsonClass(generateAdapter = true)
class Line:PickerViewData,Serializable{
    var proprietorId:Int? = null
    var id:Int?=null
    var lineCode:String?=null
    var lineColor:String?=null
    var lineName:String?=null
    var lineNo:String?=null
    var lineStationList:List<Station>?=null

    /**
     * Picker label; a missing lineName shows as empty text instead of failing.
     */
    override fun getPickerViewText(): String {
        return lineName?:""
    }
}
