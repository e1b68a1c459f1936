/*
 * Fetches station details by number, decodes the station picture URL and every tab content icon
 * URL in place, then publishes the bean to `siteInfo`.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.account.model.SiteInfoApi
import app.util.toRequestBody
import app.util2.UrlDecoder
import bridato.metro.xian.data.SiteInformationDetailsBean

class SiteInformationDetailsViewModel : BaseViewModel() {
    private val siteInfoApi: SiteInfoApi by lazy { SiteInfoApi() }

    val siteInfo = MutableLiveData<SiteInformationDetailsBean>()

    /**
     * 调用api返回数据
     *
     * stationNo
     */
    fun siteInformation(stationNo: String) {
        val param = HashMap<String, String>()
        param["stationNo"] = stationNo
        // The map is sent as a body with the single key `stationNo`.
        request({ siteInfoApi.fetchSiteInfo(param.toRequestBody()) }, {
            //详细信息首页
            it.stationPicUrl = UrlDecoder.instance
                    .decodeUrl(it.stationPicUrl)

            // Null `contentTabs` or `tabContent` lists are skipped, and each icon URL found is
            // replaced by its decoded form.
            it.contentTabs?.forEach { content ->
                content.tabContent?.forEach { type ->
                    type.contentIconUrl = UrlDecoder.instance
                            .decodeUrl(type.contentIconUrl)
                }
            }
            // The bean is posted only after every URL has been decoded.
            siteInfo.value = it
        })
    }
}
