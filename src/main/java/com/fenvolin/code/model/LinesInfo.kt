/*
 * Holds plain data for LinesInfoJsonAdapter and LinesInfo_LineInfoJsonAdapter: a LinesInfo carries
 * seven optional strings and a list of LineInfo rows, and each row has a station and four string
 * fields.
 */
package com.fenvolin.code.model

import java.io.Serializable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LinesInfo : Serializable {
    var end: String? = null
    var listColor: String? = null
    var listStation: List<LineInfo>? = null
    var navTitle: String? = null
    var start: String? = null
    var title: String? = null
    var titleColor: String? = null

    @JsonClass(generateAdapter = true)
    class LineInfo : Serializable {
        var four: String? = null
        var one: String? = null
        var station: String? = null
        var three: String? = null
        var two: String? = null
    }
}
