/*
 * Holds one station's number and name, both defaulting to empty strings.
 */
package org.bridato.zyhmetrosdk.bean

data class Stations(val stationNo: String = "", val stationName: String = "")
