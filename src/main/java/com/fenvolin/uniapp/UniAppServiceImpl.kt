/*
 * Wraps the DCloud uni-app mini-program SDK. After the SDK reports a successful init, it sets up
 * the JS-to-native event bridge, records the bundled wgt versions and copies the bundled wgt into
 * the external cache. openUniMP may first download a newer wgt using the detail URL from the
 * cached app list. gotoUniapp then releases the wgt from that cache path to the SDK run path and
 * opens it. The shared flag isCloseFinshed lets only one open run at a time: it goes false when an
 * open starts and back to true on close or on any failed step.
 */
package com.fenvolin.uniapp

import android.annotation.SuppressLint
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.fenvolin.common.api.ICommonApi
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.extension.d
import com.fenvolin.common.extension.json2map
import com.fenvolin.common.model.UniappInfo
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.uni.OnUploadActionCallback
import com.fenvolin.common.uni.UniAppService
import com.fenvolin.common.utils.CacheDataUtil
import io.dcloud.feature.sdk.DCSDKInitConfig
import io.dcloud.feature.sdk.DCUniMPSDK
import io.dcloud.feature.sdk.Interface.IDCUniMPPreInitCallback
import io.dcloud.feature.sdk.Interface.IUniMPOnCloseCallBack
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import org.json.JSONObject

class UniAppServiceImpl : UniAppService {
    /**
     * 用来标记小程序还没启动成功
     */
    private var isCloseFinshed = true
    /**
     * Builds a config without the capsule and without background running. The follow-up steps run
     * only when the init callback reports true, so a failed init leaves no event bridge and no
     * copied wgt.
     */
    override fun init() {
        val sdkInitConfig = DCSDKInitConfig.Builder()
            .setCapsule(false)
            .setMenuDefFontSize("16px")
            .setMenuDefFontColor("#000000")
            .setMenuDefFontWeight("normal")
            .setEnableBackground(false)
            .build()
        // The close callback registered after this call resets isCloseFinshed, so the next
        // openUniMP call is accepted.
        DCUniMPSDK.getInstance()
            .initialize(BaseApp.appContext, sdkInitConfig, object : IDCUniMPPreInitCallback {
                override fun onInitFinished(b: Boolean) {
                    if (b) {
                        //如果初始化成功，注册全局事件监听
                        registerNativeApi()
                        // This must run before copyAssetsWgtToSD, because the copy decision reads
                        // mLocalWgtVersionInfos through getMaxLocalWgtVersionCode.
                        initLocalWgtVersions()
                        copyAssetsWgtToSD()
                    }
                }
            })

        //设置uniapp 离开回调
        DCUniMPSDK.getInstance().setUniMPOnCloseCallBack { appid ->
            isCloseFinshed = true
        }

    }

    override fun sendEvent(event: String, data: String) {

    }

    override fun openUniMP(appId: String, page: String?, arguments: JSONObject?) {
        // The flag is cleared before the download starts, so a repeated call during the download
        // also returns here.
        if (!isCloseFinshed) {
            return
        }
        isCloseFinshed = false
        "openUniMP isCloseFinshed = $isCloseFinshed"
        val detailUrl = getDetailUrl(appId)
        // With no detail URL, the wgt already on disk is opened directly. Otherwise the download
        // runs first, and even onFail still opens whatever wgt is on disk.
        if (TextUtils.isEmpty(detailUrl)) {
            gotoUniapp(appId, page, arguments)
        } else {
            uploadMiniApp(detailUrl, object : OnUploadActionCallback {
                override fun onFinish() {
                    gotoUniapp(appId, page, arguments)
                }

                override fun onFail() {
                    gotoUniapp(appId, page, arguments)
                }
            })
        }
    }
    /**
     * Scans the whole list without breaking, so if two entries share a uniId the last one's
     * detailUrl wins. Returns an empty string when the list is null, is empty or has no match.
     */
    private fun getDetailUrl(uniId: String): String {
        var detailUrl = ""
        val uniappInfolist = CacheDataUtil.getUniappList()
        if (uniappInfolist != null && uniappInfolist.isNotEmpty()) {
            for (uniappInfo in uniappInfolist) {
                if (TextUtils.equals(uniId, uniappInfo.uniId)) {
                    detailUrl = uniappInfo.detailUrl ?: ""
                }
            }
        }
        return detailUrl
    }

    /**
     * 打开小程序
     * appid:小程序的appid
     * page:小程序进入首页的路径  路径举例 pages/minelist/minelist
     * data:小程序进入参数
     */
    private fun gotoUniapp(appid: String, page: String?, data: JSONObject?) {
        // The wgt is released from the external cache copy, the same file that the asset copy and
        // uploadMiniApp write.
        val releaseConfiguration = UniMPReleaseConfiguration()
        releaseConfiguration.wgtPath = getUniAppPath(appid)
        // 释放小程序资源
        DCUniMPSDK.getInstance()
            .releaseWgtToRunPath(appid, releaseConfiguration, object : IUniMPReleaseCallBack {
                override fun onCallBack(code: Int, o: Any?) {
                    "gotoUniapp code = $code"
                    // Only code 1 counts as success. Any other code resets the flag so openUniMP
                    // can be called again.
                    if (code == 1) { // 使用自定义的加载界面打开小程序
                        try {
                            val configuration = UniMPOpenConfiguration()
                            // MySplashView is used as the loading screen, page becomes the
                            // redirect path and data is passed as extra data.
                            configuration.splashClass = MySplashView::class.java
                            configuration.redirectPath = page
                            configuration.extraData = data

                            DCUniMPSDK.getInstance().openUniMP(
                                BaseApp.appContext,
                                appid, configuration
                            )
                            isCloseFinshed = false
                        } catch (e: Exception) {
                            // If openUniMP throws, the flag is reset so later opens are not
                            // blocked.
                            isCloseFinshed = true
                            e.printStackTrace()
                        }

                    } else {
                        isCloseFinshed = true
                    }
                }
            })
    }


    /**
     * 本地配置的uniapp的版本信息
     */
    private val mLocalWgtVersionInfos: MutableList<UniappInfo> = ArrayList()
    /**
     * Registers the bundled wgt with version code "100". Each bundled mini-program needs its own
     * entry here and a matching initUniAppAssets call in copyAssetsWgtToSD.
     */
    private fun initLocalWgtVersions() {
        val uniappInfo = UniappInfo()
        uniappInfo.uniId = "__UNI__2A9BC91"
        uniappInfo.versionCode = "100"
        //如果新增了一个小程序需要新添加一个UniappInfo对象
        mLocalWgtVersionInfos.add(uniappInfo)
    }

    /**
     * 通过UniId获取最新的本地uniapp的版本号
     */
    private fun getMaxLocalWgtVersionCode(uniId: String): Int {
        // Returns the larger of the bundled version and the SDK's installed "code", e.g. bundled
        // 100 and installed 105 gives 105. A missing entry or missing SDK info counts as 0, and a
        // non-numeric versionCode throws NumberFormatException from toInt.
        var localWgtVersionCode = 0
        for (uniappInfo in mLocalWgtVersionInfos) {
            if (!TextUtils.isEmpty(uniappInfo.uniId) && uniappInfo.uniId == uniId
                && !TextUtils.isEmpty(uniappInfo.versionCode)
            ) {
                localWgtVersionCode = uniappInfo.versionCode!!.toInt()
                break
            }
        }
        val currentUniAppInfo = DCUniMPSDK.getInstance().getAppVersionInfo(uniId)
        val currentCode =
            if (currentUniAppInfo == null) 0 else currentUniAppInfo.getInt("code")
        return Math.max(localWgtVersionCode, currentCode)
    }

    /**
     * 通过uniId获取远程uniApp的最新版本号
     */
    private fun getRemoteVersionCode(uniId: String): Int {
        // The last matching entry with a non-empty versionCode wins. The result is 0 for a null or
        // empty list or when nothing matches.
        var remoteAppVersion = 0
        val uniappInfoList = CacheDataUtil.getUniappList()
        if (uniappInfoList == null || uniappInfoList.isEmpty()) {
            return 0
        }
        for (uniappInfo in uniappInfoList) {
            if (TextUtils.equals(uniId, uniappInfo.uniId)) {
                if (!TextUtils.isEmpty(uniappInfo.versionCode)) {
                    remoteAppVersion = uniappInfo.versionCode!!.toInt()
                }
            }
        }
        return remoteAppVersion
    }

    /**
     * uniapp的存储路径
     * 位于getExternalCacheDir()目录下
     */
    private fun getUniAppExternalCachePath(uniId: String): String {
        // Yields the external cache directory joined with "<uniId>.wgt", the one path used for the
        // asset copy, downloads and release.
        return BaseApp.appContext.externalCacheDir?.path + "/" + getUniAppAssetsPath(uniId)
    }
    /**
     * assets的uniapp的名称
     */
    private fun getUniAppAssetsPath(uniId: String): String {
        return "$uniId.wgt"
    }

    private fun getUniAppPath(uniId: String): String {
        return getUniAppExternalCachePath(uniId)
    }

    private fun initUniAppAssets(uniId: String) {
        val uniappAssetsPath: String = getUniAppAssetsPath(uniId)
        val file = File(getUniAppPath(uniId))
        // Since localWgtVersionCode is the max of bundled and installed, the recopy happens only
        // when the bundled version beats the installed one. For example, bundled 100 over
        // installed 90 recopies, but installed 105 gives max 105, which is not greater than 105,
        // so a newer downloaded wgt is kept.
        if (file.exists()) {
            // 判断是否需要重新拷贝
            val localWgtVersionCode: Int = getMaxLocalWgtVersionCode(uniId)
            val currentUniAppInfo = DCUniMPSDK.getInstance().getAppVersionInfo(uniId)
            val currentCode =
                if (currentUniAppInfo == null) 0 else currentUniAppInfo.getInt("code")
            "initUniAppAssets localWgtVersionCode = $localWgtVersionCode"
            "initUniAppAssets currentCode = $currentCode"
            if (localWgtVersionCode > currentCode) { // 删除并重新覆盖
                FileUtil.copyAssets(
                    BaseApp.appContext, uniappAssetsPath, getUniAppPath(
                        uniId
                    ), codeFileCallBack2(uniId)
                )
            }
        } else {
            // With no cached file the asset is always copied. Both callbacks release the copied
            // wgt to the run path once copying finishes.
            FileUtil.copyAssets(
                BaseApp.appContext,
                uniappAssetsPath,
                getUniAppPath(uniId),
                codeFileCallBack1(uniId)
            )
        }
    }

    /**
     *把assets中的小程序copy到SD卡中
     */
    private fun copyAssetsWgtToSD() {
        initUniAppAssets("__UNI__2A9BC91")
    }

    private fun registerNativeApi() {
        // 设置js 事件发送监听
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack { s, event, data, callback ->
            var prames: MutableMap<String, Any?> = LinkedHashMap()
            try {
                // If data cannot be cast to a map, the exception is caught and an empty
                // LinkedHashMap is passed instead.
                if (data != null) prames = data as MutableMap<String, Any?>
            } catch (e: Exception) {
                e.printStackTrace()
            }
            "JS调用native方法-------$event"
            // A non-empty "baseUrl" in the result sends only that string back to JS. Otherwise the
            // whole JSON, parsed by fastjson, is sent. A null or empty result never invokes the
            // callback.
            JSApiManager.instance.executeCommand(event, prames) { _, json ->
                if (!TextUtils.isEmpty(json)) {
                    val map = json!!.json2map() as MutableMap<String, Any>
                    val baseUrl = map["baseUrl"] as String?
                    if (baseUrl.isNullOrEmpty()) {
                        val parse = JSON.parse(json)
                        callback.invoke(parse)
                    } else {
                        callback.invoke(baseUrl)
                    }
                }
            }
        }
    }

    /**
     * The uniId comes from the URL's last path segment without its extension, e.g. a URL ending in
     * "/abc.wgt" gives "abc". A URL ending in "/" yields an empty segment and onFail.
     */
    @SuppressLint("CheckResult")
    override fun uploadMiniApp(url: String, onUploadActionCallback: OnUploadActionCallback) {
        // 下载小程序文件并保存到对应的路径上
        // onFinish() 方法用于结束下载，通知开发层下载结束
        url.substringAfterLast("/").also {
            if (TextUtils.isEmpty(it)) {
                onUploadActionCallback?.onFail()
                return
            }
            it.substringBeforeLast(".").also { uniId ->
                if (TextUtils.isEmpty(uniId)) {
                    onUploadActionCallback?.onFail()
                    return
                }
                val remoteAppVersion = getRemoteVersionCode(uniId)
                val currentCode = getMaxLocalWgtVersionCode(uniId)
                "initUniAppAssets remoteAppVersion = $remoteAppVersion || currentCode = $currentCode"
                // The download is skipped only when the remote version is not newer and the file
                // exists. For example, remote 101 against a local max of 100 downloads, while
                // remote 100 is skipped.
                if (remoteAppVersion <= currentCode && File(getUniAppPath(uniId)).exists()) {
                    onUploadActionCallback?.onFinish()
                } else {
                    // The download and writeFile both run on the IO scheduler before observeOn
                    // moves the callbacks to the main thread. A write exception reaches the error
                    // handler and becomes onFail.
                    getUniAppFile(uniId).also { file ->
                        ApiClient.getInstance().get(ICommonApi::class)
                            .downloadFile(url)
                            .subscribeOn(Schedulers.io())
                            .map { responseBody ->
                                responseBody.byteStream()
                            }.doOnNext {
                                writeFile(it, file)
                            }.observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                "uniapp更新成功".d()
                                onUploadActionCallback?.onFinish()
                            }, {
                                onUploadActionCallback?.onFail()
                            })
                    }

                }
            }
        }
    }

    /**
     * Deletes any existing file and copies in 1024-byte chunks. On an exception it closes both
     * streams, deletes the partial file and rethrows so the Rx error path reports onFail.
     */
    private fun writeFile(inputStream: InputStream?, file: File) {
        if (file.exists()) {
            file.delete()
        }

        val fos = FileOutputStream(file)
        try {
            val buffer = ByteArray(1024)
            var length: Int
            while (true) {
                length = inputStream!!.read(buffer)
                if (length == -1) {
                    break
                }
                fos.write(buffer, 0, length)
            }
        } catch (e: Exception) {
            inputStream?.close()
            fos.close()
            file.delete()
            throw e
        }
    }

    /**
     * Creates the parent directories so that FileOutputStream can create the file.
     */
    private fun getUniAppFile(uniId: String): File {
        val file = File(getUniAppExternalCachePath(uniId))
        if (!file.exists()) {
            file.parentFile?.mkdirs()
        }
        return file
    }

    /**
     * Called after the asset copy finishes; releases the wgt from the cache path to the run path
     * and ignores the result code.
     */
    private fun codeFileCallBack1(uniId: String): CodeFileCallBack {
        return object : CodeFileCallBack {
            override fun finish() {
                val configuration = UniMPReleaseConfiguration()
                configuration.wgtPath = getUniAppPath(uniId)
                // 释放小程序资源
                DCUniMPSDK.getInstance()
                    .releaseWgtToRunPath(uniId, configuration) { _, _ -> }
            }

        }
    }

    private fun codeFileCallBack2(uniId: String): CodeFileCallBack {
        return object : CodeFileCallBack {
            override fun finish() {
                val configuration = UniMPReleaseConfiguration()
                configuration.wgtPath = getUniAppPath(uniId)
                // 释放小程序资源
                DCUniMPSDK.getInstance()
                    .releaseWgtToRunPath(uniId, configuration) { _, _ -> }
            }

        }
    }

}
