/*
 * Bundles the home screen content into one value; each field defaults to null, so any subset can
 * be supplied.
 */
package bridato.metro.xian.data

import java.util.ArrayList

/**
 * Five fields hold lists of items, while xianStory holds a single item.
 */
data class HomeInfoData(
    val notifyMessage: ArrayList<HomeResDataStructure>?=null,
    val rollingBanner: ArrayList<HomeResDataStructure>?=null,
    val sectionMiddle: ArrayList<HomeResDataStructure>?=null,
    val sectionTop: ArrayList<HomeResDataStructure>?=null,
    val topBanner: ArrayList<HomeResDataStructure>?=null,
    val xianStory: HomeResDataStructure? = null,
    val customerService:CustomerService? = null,
    val invoiceRules:ExtendConfig?=null,
    val specConfig:ArrayList<SpecConfig>?=null

)
