/*
 * Loads home screen content from HomeRepository and publishes it into one LiveData field per
 * section for the UI. getHomeInfo decodes the picture and content URLs of every item in each list,
 * plus xianStory, before posting them. It also writes customer service and invoice rules into the
 * shared AppConfigHolder. getDelayAnnouncement separately posts only the first news entry.
 * autoRefresh, set from outside, decides how much a failed home load clears.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.account.model.HomeRepository
import app.util2.AppConfigHolder
import app.util2.UrlDecoder
import bridato.metro.xian.data.HomeResDataStructure
import bridato.metro.xian.data.News

class HomeViewModel : BaseViewModel() {
    private val repository = HomeRepository()
    /**
     * Read only in the getHomeInfo failure path: true clears every banner and section except
     * notifyMessage, while false clears only topBanner.
     */
    var autoRefresh = true

    val topBanner = MutableLiveData<ArrayList<HomeResDataStructure>>()
    val rollingBanner = MutableLiveData<ArrayList<HomeResDataStructure>>()
    val notifyMessage = MutableLiveData<ArrayList<HomeResDataStructure>>()
    val sectionTop = MutableLiveData<ArrayList<HomeResDataStructure>>()
    val sectionMiddle = MutableLiveData<ArrayList<HomeResDataStructure>>()
    val xianStory = MutableLiveData<HomeResDataStructure>()
    var announcement = MutableLiveData<News>()
    var userMessageId = MutableLiveData<String>()

    fun getDelayAnnouncement() {
        request({
            repository.getHomeNews()
        }, {
            // An empty or null list leaves announcement unchanged, and the failure callback does
            // nothing, so a failed fetch posts nothing either.
            if (!it.newsList.isNullOrEmpty()) {
                announcement.value = it.newsList[0]
            }
        }, { _, _ ->
        })
    }


    fun getHomeInfo() {
        request({
            repository.getHomeInfo()
        }, {
            // Items are decoded in place before any field is posted, so observers see only decoded
            // URLs; null lists are skipped by the safe calls.
            it.topBanner?.forEach { item ->
                item.smallPicUrl = UrlDecoder.instance.decodeUrl(item.smallPicUrl)
                item.contentUrl = UrlDecoder.instance.decodeUrl(item.contentUrl)
            }
            it.rollingBanner?.forEach { item ->
                item.smallPicUrl = UrlDecoder.instance.decodeUrl(item.smallPicUrl)
                item.contentUrl = UrlDecoder.instance.decodeUrl(item.contentUrl)
            }
            it.sectionTop?.forEach { item ->
                item.smallPicUrl = UrlDecoder.instance.decodeUrl(item.smallPicUrl)
                item.contentUrl = UrlDecoder.instance.decodeUrl(item.contentUrl)
            }
            it.sectionMiddle?.forEach { item ->
                item.smallPicUrl = UrlDecoder.instance.decodeUrl(item.smallPicUrl)
                item.contentUrl = UrlDecoder.instance.decodeUrl(item.contentUrl)
            }
            it.notifyMessage?.forEach { item ->
                item.smallPicUrl = UrlDecoder.instance.decodeUrl(item.smallPicUrl)
                item.contentUrl = UrlDecoder.instance.decodeUrl(item.contentUrl)
            }
            it.xianStory?.let { item ->
                item.contentUrl = UrlDecoder.instance.decodeUrl(item.contentUrl)
                item.smallPicUrl = UrlDecoder.instance.decodeUrl(item.smallPicUrl)
            }

            topBanner.value = it.topBanner
            rollingBanner.value = it.rollingBanner
            sectionTop.value = it.sectionTop
            sectionMiddle.value = it.sectionMiddle
            notifyMessage.value = it.notifyMessage
            AppConfigHolder.customerService = it.customerService
            xianStory.value = it.xianStory
            //开票配置
            AppConfigHolder.extendConfig = it.invoiceRules
            // Only entries whose dataItem equals UserMessage post their msgId. With several
            // matches the last one wins, and with none userMessageId keeps its previous value.
            it.specConfig?.forEach { config ->
                if (config.dataItem == "UserMessage") {
                    userMessageId.value = config.msgId
                }
            }
        }, { _, _ ->
            topBanner.value = null
            if (autoRefresh) {
                rollingBanner.value = null
                sectionTop.value = null
                sectionMiddle.value = null
                xianStory.value = null
            }
        }, withLoading = false)
    }
}
