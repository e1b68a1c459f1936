/*
 * Mutable Moshi model for a ride scan result: line, station, scan time and event type, plus
 * transfer entries and config blocks. Every field stays null when its key is absent.
 */
package com.fenvolin.code.model

import com.fenvolin.common.model.ConfigBlock
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class RideResultInfo : Serializable {
    var lineName: String? = null
    var lineColour: String? = null
    var lineId: String? = null
    var scanTime: String? = null
    var programList: List<ConfigBlock>? = null
    var eventType: String? = null
    var stationId: String? = null
    var exchange: List<ExchangeDTO>? = null
    var stationName: String? = null

    @JsonClass(generateAdapter = true)
    class ExchangeDTO : Serializable {
        var exColor: String? = null
        var exName: String? = null
    }
}
