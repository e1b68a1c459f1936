/*
 * Station record used in picker lists, where its label is the station name.
 */
package com.fenvolin.code.model

import com.contrarywind.interfaces.IPickerViewData
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class Station : IPickerViewData, Serializable {
    var id: Int? = null
    var lineId: Int? = null
    var lineNo: String? = null
    var stationId: String? = null
    var stationName: String? = null
    var lineCode: String? = null
    /**
     * Falls back to an empty label when stationName is null, since this override returns a
     * non-null String.
     */
    override fun getPickerViewText(): String {
        return stationName ?: ""
    }
}
