/*
 * Holds one train's operating status and arrival minutes, both defaulting to zero.
 */
package bridato.metro.xian.data

data class StationMetroTime(
    val operatingStatus: Int = 0,
    val arriveMins: Int = 0
)
