/*
 * Describes one line by code and name, with a nullable station list; all fields have defaults.
 */
package org.bridato.zyhmetrosdk.bean

data class StationListBean(
    val lineNo: String = "",// 线路编码
    val lineName: String = "",// 线路名称
    val stations: ArrayList<Stations>? = null // 站点列表
)
