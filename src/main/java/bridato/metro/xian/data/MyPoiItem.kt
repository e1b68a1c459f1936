/*
 * Room entity for the poi table, keyed by poiId, holding coordinates, text fields and a Long time.
 */
package bridato.metro.xian.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "poi")
data class MyPoiItem(
    @PrimaryKey var poiId: String = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var title: String = "",
    var typeCode: String = "",
    var snippet: String = "",
    var time: Long = 0L
)
