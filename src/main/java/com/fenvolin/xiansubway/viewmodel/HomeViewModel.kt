/*
 * Drives the home screen's data. Each load method builds request parameters with BaseRequestParam,
 * calls a HomeApi endpoint through NetworkScheduler.compose(), and posts the result into a private
 * MutableLiveData that a matching getter exposes for observers. Most failure paths post null, so
 * observers treat null as "nothing to show". The launcher ad takes a different path:
 * loadLauncherAds passes position-1 blocks to showOpenAd, which either clears the cached open ad
 * or downloads its icon, and IconDownloadListener writes the ad into CacheDataUtil only after that
 * download completes. jumpToActivity fetches a code and opens the target URL with the code
 * appended through joinQuery and appendQuery.
 */
package com.fenvolin.xiansubway.viewmodel

import android.app.Application
import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.extension.subscribeOriginal
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.model.ConfigBlockType
import com.fenvolin.common.model.UniappInfo
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.xiansubway.api.HomeApi
import com.fenvolin.xiansubway.model.ActivityPeriodOfTime
import com.fenvolin.xiansubway.model.MessageInfo
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File

class HomeViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    /**
     * Holds the full block-type list from homeConfigData, or null when that request fails.
     */
    private val configBlockTypes: MutableLiveData<List<ConfigBlockType>> = MutableLiveData()

    private val messages: MutableLiveData<List<MessageInfo>> = MutableLiveData()

    private val newsList: MutableLiveData<List<ConfigBlock>> = MutableLiveData()

    private val extraPrograms: MutableLiveData<List<ConfigBlock>> = MutableLiveData()


    /**
     * Holds at most one block, the first program of the position-11 block type, for the home
     * dialog.
     */
    private val dialogPrograms: MutableLiveData<List<ConfigBlock>> = MutableLiveData()

    private val uniappInfos: MutableLiveData<List<UniappInfo>> = MutableLiveData();

    /**
     * Declared lateinit but assigned in init, so it is ready before any load method can run.
     */
    internal lateinit var api: HomeApi

    /**
     * Plain field, not LiveData, so callers see a new value only if they read it after
     * loadActivityPeriod's response arrives.
     */
    var periodOfTime: ActivityPeriodOfTime = ActivityPeriodOfTime()


    init {
        api = ApiClient.getInstance()!!.createRetrofit(HomeApi::class)
    }

    /**
     * Joins with "&" when the URL already has a query and with "?" otherwise, e.g. "a/b?x=1" plus
     * "code=C" gives "a/b?x=1&code=C". An empty url yields "" and the param is dropped.
     */
    private fun appendQuery(url: String, param: String): String {
        if (TextUtils.isEmpty(url)) return ""
        var result = ""
        result = if (url.contains("?")) {
            url + "&" + param
        } else {
            "$url?$param"
        }
        return result
    }

    /**
     * 下载图标文件缓存广告信息
     */
    private fun cacheIconFile(configBlock: ConfigBlock) {
        //广告为空
        if (com.alibaba.android.arouter.utils.TextUtils.isEmpty(configBlock.iconUrl)) {
            return
        }
        // The icon is stored under the app's external files directory in an "openAds" subfolder,
        // which is created on first use.
        val iconsDir = File(BaseApp.getAppContext().getExternalFilesDir(null), "openAds")
        if (!iconsDir.exists()) {
            iconsDir.mkdirs()
        }
        var iconUrl = configBlock.iconUrl!!
        var startIndex = iconUrl.indexOf("/")
        // The file name keeps everything from the first "/" onward, so the URL's remaining path
        // becomes a relative path inside openAds. Two ads with the same URL therefore map to the
        // same file.
        var fileName = iconUrl.substring(startIndex)
        var destFile = File(iconsDir, fileName)
        //文件已缓存 直接返回
        if (destFile.exists()) {
            return
        }
        val task = FileDownloader.getImpl().create(configBlock.iconUrl)
        task.setPath(destFile.absolutePath)
        task.setCallbackProgressTimes(1)
        // The listener stores the ad info only on completion, so a failed download leaves the
        // previous cached ad unchanged.
        task.setListener(IconDownloadListener(configBlock))
        task.start()
    }

    /**
     * 获取活动参数，带上活动码跳转到目标地址
     */
    fun jumpToActivity(templateId: String, targetUrl: String) {
        // The server returns the activity code for this templateId. Both a missing code and a
        // request error end in the same toast.
        val paramMap = BaseRequestParam().addCommonParamWithMap(hashMapOf<String, Any>("templateId" to templateId))
        api.getActivityParams(paramMap)
            .compose(NetworkScheduler.compose())
            .subscribeData(this, onSuccess = {
                if (it != null && !com.alibaba.android.arouter.utils.TextUtils.isEmpty(it.code)) {
                    val query = hashMapOf("code" to it.code!!)
                    SchemeManager.startCommonJump(appendQuery(targetUrl, joinQuery(query)))
                } else {
                    ToastUtil.showShort("当前购买活动太火爆,请稍后再试!")
                }
            }, onError = ToastErrorHandler.instance)
    }

    fun loadActivityPeriod() {
        var paramMap = BaseRequestParam().addCommonParamWithMap()
        api.activityPeriodOfTime(paramMap)
            .compose(NetworkScheduler.compose())
            .subscribeOriginal(onSuccess = {
                if (it != null) {
                    // A null success body keeps the previous period. An error resets the field to
                    // a default ActivityPeriodOfTime.
                    periodOfTime = it
                }
            }, onError = { _, _ ->
                periodOfTime = ActivityPeriodOfTime()
            })
    }

    /**
     * APP启动广告
     */
    fun loadLauncherAds() {
        val params = mutableMapOf<String, Any>(
            "programTypeIds" to "121",
            "programLimit" to "8",
            "programPageNum" to "1"
        )
        val paramMap = BaseRequestParam().addCommonParamWithMap(params)
        api.getLauncherAd(paramMap)
            .compose(NetworkScheduler.compose())
            .subscribeData(this, onSuccess = {
                val blocks = ArrayList<ConfigBlock>()
                it?.let { result ->
                    for (blockType in result) {
                        // Only display position 1, the open-screen ad, is handled. Blocks from
                        // every position-1 type accumulate in one list, and showOpenAd only looks
                        // at its first element.
                        blockType.displayPosition?.run {
                            when (this) {
                                // 开屏广告
                                1 -> {
                                    if (blockType.programList.isNullOrEmpty().not()) {
                                        blocks.addAll(blockType.programList!!)
                                        // This call sits inside the loop, so it can run once per
                                        // matching type. Because the list only grows, index 0
                                        // stays the first ad found.
                                        showOpenAd(blocks)
                                    }
                                }
                            }
                        }
                    }
                }
            })
    }


    /**
     * 加载自定义配置
     */
    fun loadCustomConfig() {
        // Unlike the other loads, this request passes no common parameters.
        api.getCustomConfig().compose(NetworkScheduler.compose())
            .subscribeData(this, onSuccess = {
                uniappInfos.postValue(it)
            }, onError = { _, _ ->
                uniappInfos.postValue(null)
            })
    }

    /**
     * 加载首页块配置
     */
    fun loadHomeConfig() {
        var paramMap = BaseRequestParam().addCommonParamWithMap()
        api.homeConfigData(paramMap).compose(NetworkScheduler.compose())
            .subscribeData(this, onSuccess = {
                configBlockTypes.postValue(it)
            }, onError = { _, _ ->
                configBlockTypes.postValue(null)
            })
    }

    /**
     * 获取块配置
     */
    fun getConfigBlockTypes(): MutableLiveData<List<ConfigBlockType>> {
        return configBlockTypes
    }

    /**
     * 首页弹窗
     */
    fun loadHomeDialog() {
        val params = mutableMapOf<String, Any>(
            "programTypeIds" to "129",
            "programLimit" to "8",
            "programPageNum" to "1"
        )
        val paramMap = BaseRequestParam().addCommonParamWithMap(params)
        api.getHomeDialog(paramMap)
            .compose(NetworkScheduler.compose())
            .subscribeData(this, onSuccess = {
                val blocks = ArrayList<ConfigBlock>()
                it?.let { result ->
                    for (blockType in result) {
                        // Each matching position-11 type overwrites the value. If no type matches,
                        // nothing is posted at all, not even null.
                        blockType.displayPosition?.run {
                            when (this) {
                                // 首页弹窗
                                11 -> if (blockType.programList.isNullOrEmpty().not()) {
                                    // Only the first program is kept. The non-empty check above
                                    // guarantees that subList(0, 1) is in range.
                                    dialogPrograms.postValue(blockType.programList!!.subList(0, 1))
                                }
                            }
                        }
                    }

                }
            })
    }

    fun getDialogPrograms(): MutableLiveData<List<ConfigBlock>> {
        return dialogPrograms
    }


    /**
     * 获取消息列表
     */
    fun getMessages(): MutableLiveData<List<MessageInfo>> {
        return messages
    }

    /**
     * 加载首页消息
     */
    fun loadMessages(page: Int) {
        // page is passed straight through as pageNum. Paging state is kept by the caller.
        val paramsMap = BaseRequestParam().addCommonParamWithMap(mutableMapOf<String, Any>("pageNum" to page))
        api.getMessageList(paramsMap)
            .compose(NetworkScheduler.compose())
            .subscribeData(this, onSuccess = {
                if (it != null && it.isNotEmpty()) {
                    // An empty list posts null, just as an error does, so observers cannot tell
                    // "no messages" from a failure.
                    messages.postValue(it)
                } else {
                    messages.postValue(null)
                }
            }, onError = { _, message ->
                messages.postValue(null)
            })
    }

    /**
     * 加载首页新闻
     */
    fun loadNews(page: Int) {
        // Display position 3 selects the news block. The result's programList is unwrapped into a
        // list of ConfigBlock.
        val params = mutableMapOf<String, Any>(
            "programTypePosition" to 3,
            "pageNum" to page
        )
        val paramMap = BaseRequestParam().addCommonParamWithMap(params)
        api.newsList(paramMap)
            .compose(NetworkScheduler.compose())
            .subscribeData(this, onSuccess = {
                if (it?.programList != null && it.programList!!.isNotEmpty()) {
                    getNewsList().postValue(it.programList!!)
                } else {
                    getNewsList().postValue(null)
                }
            }, onError = { _, _ ->
                getNewsList().postValue(null)
            })
    }

    fun getNewsList(): MutableLiveData<List<ConfigBlock>> {
        return newsList
    }

    /**
     * 加载其他程序
     */
    fun loadExtraPrograms() {
        val paramMap = BaseRequestParam().addCommonParamWithMap()
        api.homeConfigData(paramMap)
            .compose(NetworkScheduler.compose())
            .subscribeData(this, onSuccess = {
                var list: List<ConfigBlock> = ArrayList()
                run {
                    // Reuses the home config endpoint, but keeps only the first
                    // display-position-24 type. return@run ends the scan at that type even when
                    // its list is too short.
                    it?.forEach {
                        when (it.displayPosition) {
                            24 -> {
                                if (it.programList != null && it.programList!!.size > 8) {
                                    // Skips the first seven programs. With 10 programs, this
                                    // yields indices 7 to 9, three items. With 8 or fewer, list
                                    // stays empty and an empty list (not null) is posted.
                                    list = it.programList!!.subList(7, it.programList!!.size)
                                }
                                return@run
                            }
                        }
                    }
                }
                extraPrograms.postValue(list)
            }, onError = { _, _ ->
                extraPrograms.postValue(null)
            })
    }

    fun getExtraPrograms(): MutableLiveData<List<ConfigBlock>> {
        return extraPrograms
    }


    fun getUniappInfos(): MutableLiveData<List<UniappInfo>> {
        return uniappInfos
    }

    /**
     * Builds "k1=v1&k2=v2" in the map's iteration order, appending keys and values exactly as
     * given. An empty map gives "".
     */
    fun joinQuery(kvs: Map<String, String>): String {
        var isFirst = true
        val ret = StringBuilder()
        for ((k, v) in kvs) {
            if (isFirst) {
                isFirst = false
                ret.append(k).append("=").append(v)
            } else {
                ret.append("&").append(k).append("=").append(v)
            }
        }

        return ret.toString()
    }

    /**
     * Only the first block matters. An empty list, a blank icon URL or one that fails
     * Patterns.WEB_URL clears the stored open ad instead of keeping stale data.
     */
    fun showOpenAd(configBlocks: List<ConfigBlock>) {
        //广告有效值判断
        if (configBlocks.isEmpty()
            || com.alibaba.android.arouter.utils.TextUtils.isEmpty(configBlocks[0].iconUrl)
            || !Patterns.WEB_URL.matcher(configBlocks[0].iconUrl).matches()
        ) {
            CacheDataUtil.clearOpenAdInfo()
            return
        }
        cacheIconFile(configBlocks[0])
    }

    /**
     * 图标下载完成后缓存广告信息
     */
    class IconDownloadListener(
        private val configBlock: ConfigBlock
    ) : FileDownloadListener() {
        /**
         * Replaces the remote iconUrl with the downloaded file's local path before caching, so
         * later readers of openAdInfo load the icon from disk.
         */
        override fun completed(task: BaseDownloadTask?) {
            configBlock.iconUrl = task?.path
            CacheDataUtil.openAdInfo = configBlock
        }

        /**
         * Download errors are ignored, so the cache is left as it was.
         */
        override fun error(task: BaseDownloadTask?, e: Throwable?) {
        }

        override fun paused(task: BaseDownloadTask?, current: Int, total: Int) {
        }

        override fun pending(task: BaseDownloadTask?, current: Int, total: Int) {
        }

        override fun progress(task: BaseDownloadTask?, current: Int, total: Int) {
        }

        override fun warn(task: BaseDownloadTask?) {
        }
    }

    /**
     * Shared by jumpToActivity as its onError callback. It ignores code and msg and always shows
     * the same "activity too busy" toast.
     */
    class ToastErrorHandler : (String, String) -> Unit {
        companion object {
            /**
             * A single shared instance, since the handler carries no state.
             */
            val instance = ToastErrorHandler()
        }

        override fun invoke(code: String, msg: String) {
            ToastUtil.showShort("当前购买活动太火爆,请稍后再试!")
        }
    }
}
