/*
 * Groups ResourceRsp entries into two required lists plus optional single entries, each null when
 * not supplied.
 */
package bridato.metro.xian.data

import java.util.ArrayList

/**
 * The lists are mutable ArrayList objects, so changes made through them alter this instance
 * despite its read-only properties.
 */
data class HomeInfo(
    val scrollArea: ArrayList<ResourceRsp>,
    val banner: ArrayList<ResourceRsp>,
    val problem: ResourceRsp? = null, // 常见问题
    val crowding: ResourceRsp? = null,
    val service: ResourceRsp? = null, // 服务专区
    val userAgreement: ResourceRsp? = null,
    val privacyAgreement: ResourceRsp? = null,
    val appDescription: ResourceRsp? = null,
    val rideGuide: ResourceRsp? = null,
    val lineDiagram: ResourceRsp? = null,
    val runTime: ResourceRsp? = null,
    val subwayCulture: ResourceRsp? = null,
    val stationDetail: ResourceRsp? = null,
)
