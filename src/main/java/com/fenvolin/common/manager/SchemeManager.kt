/*
 * Turns a link string into a screen launch, choosing the destination by the link's prefix: a web
 * page, a uniapp mini program, a Flutter route, a WeChat mini program, an Alipay link or a native
 * ARouter route. startPage and startCommonJump are the entry points. startCommonJump applies the
 * login checks, rewrites known uniapp paths through dealConfigBlockData, and then hands the link
 * to one private launcher. Web links loop back through startCommonJump with the native path
 * "/webview/webview", so they end in startNativeUrl with the URL and title packed as route
 * parameters. Native links are resolved by transferNativeUrl against the String property values of
 * RouteConfig, read by reflection, and splitForMap appends extra parameters to mini program page
 * paths.
 */
package com.fenvolin.common.manager

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.flutter.AppFlutterActivity
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.route.RouteConfig
import com.fenvolin.common.uni.UniApp
import com.fenvolin.common.utils.LoginHelper
import com.fenvolin.common.utils.ToastUtil
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.UnsupportedEncodingException
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

/**
 * describe：通用跳转
 */
object SchemeManager {

        //跳转的uniapp 通用前缀
        private const val JUMP_UNIAPP = "xianmetro://uniapp"

        //跳转native页面
        private const val JUMP_NATIVE_SCHEME = "xianmetro://start"

        //跳转的flutter 通用前缀
        private const val JUMP_FLUTTER = "xianmetro://flutter"

        //跳转第三方微信小程序
        private const val JUMP_WX_MINIAPP = "xianmetro://wxminiapp"

        //跳转第三方支付宝小程序
        private const val JUMP_ALIPAYS = "alipays://"

        //跳转http
        private const val JUMP_HTTP = "http://"

        //跳转https
        private const val JUMP_HTTPS = "https://"

        //跳转uniapp/miniapp参数
        private const val APP_ID = "appId"
        /**
         * APP_ID and PAGE are pulled out of uniapp and wxminiapp links and used to pick the mini
         * program and its page; every other query key of such a link is appended to the page path.
         */
        private const val PAGE = "page" //uniapp link 页面

        //是否需要登录
        private const val AUTH = "auth"

        /**
         * 将 params 以 key=value 的形式拼接到 url 后，跳过空的 key
         */
        @JvmStatic
        fun splitForMap(url: String, params: Map<String, Any?>? = null): String {
            // An empty url returns an empty string even when params are given; a null or empty map
            // returns url unchanged.
            var finalUrl = if (url.isNotEmpty()) url else return ""
            if (params != null && params.isNotEmpty()) {
                // The buffer is created at the first non-empty key, so the separator is chosen
                // once: "?" when url has no query yet, "&" otherwise, then "&" between later
                // pairs. Example: "pages/x" with {id=5, k=v} gives "pages/x?id=5&k=v", and
                // "pages/x?id=5" with {k=v} gives "pages/x?id=5&k=v".
                var stringBuffer: StringBuffer? = null
                for ((key, value) in params) {
                    if (!TextUtils.isEmpty(key)) {
                        if (stringBuffer == null) {
                            stringBuffer = StringBuffer()
                            //uniapp 参数只接受第一个?后面的参数
                            if (!url.contains("?")) {
                                stringBuffer.append("?")
                            } else {
                                stringBuffer.append("&")
                            }
                        } else {
                            stringBuffer.append("&")
                        }
                        stringBuffer.append(key)
                        stringBuffer.append("=")
                        // Values are appended in their string form without percent-encoding.
                        stringBuffer.append(value)
                    }
                }
                finalUrl += stringBuffer?.toString()
            }
            return finalUrl
        }

        /**
         * When the user is logged in and the block has a signedUrl, that URL replaces targetUrl;
         * shareFlag 1 turns sharing on for web pages, and any other value leaves it off.
         */
        fun startPage(configBlock: ConfigBlock?) {
                configBlock ?: return
                val isLogin = UserInfoManager.isLogin()
                var targetUrl = configBlock.targetUrl
                if (isLogin && !configBlock.signedUrl.isNullOrEmpty()) {
                        targetUrl = configBlock.signedUrl
                }
                val shareFlag = configBlock.shareFlag
                // title is asserted non-null, so a block without a title throws here before any
                // navigation starts.
                var webTitle = configBlock.title!!
                startCommonJump(targetUrl, shareFlagOn = shareFlag == 1, webTitle = webTitle)
        }

        /**
         * Maps a link to a fixed AppConfig uniapp address when it contains one of the known page
         * paths; the first matching branch wins and the whole link, query included, is replaced.
         * Links with none of these paths, and empty links, come back unchanged.
         */
        private fun dealConfigBlockData(targetUrl: String): String {
                var finalTargetUrl = targetUrl
                if (!TextUtils.isEmpty(targetUrl)) {
                        when {
                                targetUrl.contains("/feedback/feedback") -> {
                                        //意见反馈
                                        finalTargetUrl = AppConfig.UNIAPP_FEEDBACK
                                }
                                targetUrl.contains("/userGuide/userGuide") -> {
                                        //乘车指南
                                        finalTargetUrl = AppConfig.UNIAPP_USER_GUIDE
                                }
                                targetUrl.contains("/lineTime/lineTime") -> {
                                        //路线时间表
                                        finalTargetUrl = AppConfig.UNIAPP_LINE_TIME
                                }
                                targetUrl.contains("/busDiscount/index") -> {
                                        //公交优惠
                                        finalTargetUrl = AppConfig.UNIAPP_BUS_DISCOUNT
                                }
                                targetUrl.contains("/stationList/stationList") -> {
                                        //完全进站乘车 车站列表
                                         finalTargetUrl = AppConfig.UNIAPP_STATION_LIST
                                }
                                targetUrl.contains("/subwayLine/subwayLine") -> {
                                        //完全地铁乘车 地铁路线图
                                        finalTargetUrl = AppConfig.UNIAPP_SUBWAY_LINE
                                }
                                targetUrl.contains("/activityList/activityList") -> {
                                    //活动中心列表
                                    finalTargetUrl = AppConfig.UNIAPP_ACTIVITY_LIST
                                }
                                 targetUrl.contains("/couponDetail/couponDetail") -> {
                                     //卡券详情页
                                     finalTargetUrl = AppConfig.UNIAPP_COUPON_DETAIL
                                }
                                targetUrl.contains("/priceQuery/priceQuery") -> {
                                    //票价查询
                                    finalTargetUrl = AppConfig.UNIAPP_PRICE_QUERY
                                }
                                 targetUrl.contains("/updatePhoneNum/updatePhoneNum") -> {
                                     //更换手机号
                                    finalTargetUrl = AppConfig.UNIAPP_UPDATE_PHONE_NUM
                                }
                                targetUrl.contains("/signInRecord/signInRecord") -> {
                                        //签到记录
                                        finalTargetUrl = AppConfig.UNIAPP_SIGN_RECORD
                                }
                        }
                }
                return finalTargetUrl

        }

        /**
         * 跳转 本地路由统一使用
         * @param shareFlagOn 跳转H5 使用 是否展示分享 true is on
         * @param isNeedLogin 是否需要登录
         * @param params 参数
         * @param webTitle H5 使用 标题
         */
        @JvmStatic
        fun startCommonJump(
            targetUrl: String?,
            shareFlagOn: Boolean = false,
            isNeedLogin: Boolean = false,
            params: Map<String, Any?>? = null,
            webTitle: String? = ""
        ) {
                // This explicit login requirement is checked before the empty-URL toast, so a
                // logged-out user is sent to login even when targetUrl is empty.
                if (isNeedLogin && !UserInfoManager.isLogin()) {
                        LoginHelper.startLogin()
                        return
                }
                if (targetUrl.isNullOrEmpty()) {
                        ToastUtil.showShort("功能建设中，敬请期待")
                        return
                }
                // Rewriting happens before parsing, so the auth flag and the prefix tested below
                // come from the AppConfig address when a known path was rewritten.
                val finalTargetUrl = dealConfigBlockData(targetUrl).trim()
                val data = Uri.parse(finalTargetUrl)
                if (null != data) {
                        // Opaque URIs, whose part after the scheme does not start with a slash,
                        // such as "tel:123", are dropped without any feedback.
                        if (data.isOpaque) {//不透明的链接不做跳转
                                return
                        }
                        // auth=1 in the link asks for login regardless of isNeedLogin; any other
                        // value or a missing parameter skips this check.
                        val auth = data.getQueryParameter(AUTH)
                        if (auth == "1") {//需要登录（小程序页面拼接auth=1参数），进行登录状态判断
                                if (!UserInfoManager.isLogin()) {
                                        LoginHelper.startLogin()
                                        return
                                }
                        }

                        when {
                                //H5网页
                                    finalTargetUrl.startsWith(JUMP_HTTP) || finalTargetUrl.startsWith(JUMP_HTTPS) -> {
                                            // Web pages are tested first. This branch and all
                                            // other branches except uniapp pass targetUrl as
                                            // given, not the rewritten, trimmed finalTargetUrl.
                                            startH5Url(targetUrl, shareFlagOn, params, webTitle)
                                    }
                                //uniapp 原生页面
                                    finalTargetUrl.startsWith(JUMP_UNIAPP) -> {
                                            startUniApp(finalTargetUrl, params)
                                    }
                                //flutter页面
                                    finalTargetUrl.startsWith(JUMP_FLUTTER) -> {
                                            startFlutter(targetUrl)
                                    }
                                //第三方小程序
                                    finalTargetUrl.startsWith(JUMP_WX_MINIAPP) -> {
                                            startWxMiniApp(targetUrl)
                                    }
                                //支付宝小程序
                                    targetUrl.startsWith(JUMP_ALIPAYS) || targetUrl.startsWith("alipay://") -> {
                                            try {
                                                // Alipay links are handed to whichever installed app
                                                // handles them; FLAG_ACTIVITY_NEW_TASK is needed
                                                // because the launch uses the application context
                                                // rather than an activity.
                                                val intent = Intent(Intent.ACTION_VIEW)
                                                var uri: Uri? = null
                                                try {
                                                        uri = Uri.parse(targetUrl)
                                                } catch (e: UnsupportedEncodingException) {
                                                        e.printStackTrace()
                                                }
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                intent.data = uri
                                                BaseApp.appContext.startActivity(intent)
                                            } catch (e: Exception) {
                                                    // A failure such as no app handling the link is only
                                                    // logged, so the jump does nothing visible.
                                                    e.printStackTrace()
                                            }
                                    }
                                //native
                                    else -> {
                                            startNativeUrl(targetUrl, params)
                                    }
                        }
                }

        }

        private fun startFlutter(detailUrl: String) {
                var finalUrl = detailUrl
                if (TextUtils.isEmpty(finalUrl)) {
                        return
                }
                if (finalUrl.contains(JUMP_FLUTTER)) {
                        finalUrl = finalUrl.replace("$JUMP_FLUTTER/", "")
                }
                BaseApp.baseApp?.topActivity?.let {
                        AppFlutterActivity.gotoRoute(it, finalUrl)
                }
        }

        private fun startH5Url(
            targetUrl: String?,
            shareFlagOn: Boolean = false,
            params: Map<String, Any?>? = null,
            webTitle: String? = ""
        ) {
                val data = Uri.parse(targetUrl)
                // The title is picked in this order: a non-empty String web_view_title in params,
                // then a web_view_title query parameter in the URL, then webTitle.
                var finalwebTitle = webTitle ?: ""
                if (params != null && params.isNotEmpty() && params["web_view_title"] is String) {
                        val title = params["web_view_title"] as String
                        if (!TextUtils.isEmpty(title)) {
                                finalwebTitle = params["web_view_title"] as String
                                // When params supplies the title only these three keys are
                                // forwarded, so any other entries in params do not reach the
                                // webview.
                                startCommonJump("/webview/webview", params = hashMapOf(
                                    "web_view_url" to data.toString(),
                                    "web_view_title" to finalwebTitle,
                                    "web_share_flag" to shareFlagOn
                                ))
                                return
                        }
                }
                val queryParameterNames = data.queryParameterNames
                if (queryParameterNames != null && queryParameterNames.isNotEmpty()) {
                        for (key in data.queryParameterNames) {
                                if ("web_view_title" == key) {
                                        // A title found in the query overrides webTitle even when
                                        // it is an empty string.
                                        finalwebTitle = data.getQueryParameter(key) ?: ""
                                }
                        }
                }
                // Re-entering startCommonJump with "/webview/webview" sends the jump down the
                // native branch, where transferNativeUrl must find that path among the RouteConfig
                // values.
                startCommonJump("/webview/webview", params = hashMapOf(
                    "web_view_url" to data.toString(),
                    "web_view_title" to finalwebTitle,
                    "web_share_flag" to shareFlagOn
                ))
        }

        private fun startNativeUrl(detailUrl: String?, params: Map<String, Any?>? = null) {
                // An empty result from transferNativeUrl means no RouteConfig path matched, and
                // the jump is dropped without feedback.
                val transferUrl = transferNativeUrl(detailUrl)
                if (TextUtils.isEmpty(transferUrl)) return
                val uri = Uri.parse(transferUrl)
                // Query parameters go in first and caller params after, so a key present in both
                // ends up with the caller's value.
                val navigation = HashMap<String?, Any?>() //跳转参数
                if (uri.queryParameterNames != null && uri.queryParameterNames.isNotEmpty()) {
                        for (key in uri.queryParameterNames) {
                                navigation[key] = uri.getQueryParameter(key)
                        }
                }
                if (params != null && params.isNotEmpty()) {
                        for ((key, value) in params) {
                                navigation[key] = value
                        }
                }
                // Only the path is given to ARouter; every parameter travels in the single
                // serializable map under route_params_map, so target pages read them from that
                // map.
                ARouter.getInstance().build(uri.path).withSerializable("route_params_map", navigation).navigation()
        }

        private fun startUniApp(
            detailUrl: String?,
            params: Map<String, Any?>? = null
        ) {
                val data = Uri.parse(detailUrl)
                val paramsMap = HashMap<String, Any?>()
                var miniId = ""
                var pagePath = ""
                if (data.queryParameterNames != null && data.queryParameterNames.isNotEmpty()) {
                        for (key in data.queryParameterNames) {
                                when (key) {
                                        APP_ID -> {
                                                miniId = data.getQueryParameter(key) ?: ""
                                        }
                                        PAGE -> {
                                                pagePath = data.getQueryParameter(key) ?: ""
                                        }
                                        else -> {
                                                val queryParameter = data.getQueryParameter(key) ?: ""
                                                paramsMap[key] = queryParameter
                                        }
                                }
                        }
                }
                // Both appId and page are required; if either is missing or empty the link is
                // ignored without feedback.
                if (TextUtils.isEmpty(miniId) || TextUtils.isEmpty(pagePath)) return
                // Link parameters are appended before caller params, so the example above becomes
                // "pages/x?id=5", and then "pages/x?id=5&k=v" for params {k=v}.
                pagePath = splitForMap(pagePath, paramsMap)
                pagePath = splitForMap(pagePath, params)
                UniApp.openUniMP(miniId, pagePath)
        }

        private fun startWxMiniApp(
            detailUrl: String?,
            params: Map<String, Any?>? = null
        ) {
                val data = Uri.parse(detailUrl)
                val paramsMap = HashMap<String, Any?>()
                var miniId = ""
                var pagePath = ""
                if (data.queryParameterNames != null && data.queryParameterNames.isNotEmpty()) {
                        for (key in data.queryParameterNames) {
                                when (key) {
                                        APP_ID -> {
                                                miniId = data.getQueryParameter(key) ?: ""
                                        }
                                        PAGE -> {
                                                pagePath = data.getQueryParameter(key) ?: ""
                                        }
                                        else -> {
                                                val queryParameter = data.getQueryParameter(key) ?: ""
                                                paramsMap[key] = queryParameter
                                        }
                                }
                        }
                }
                // Same extraction as startUniApp, except that appId here is the mini program's
                // original id sent to WeChat as userName; the only call in this object passes no
                // params, so only link parameters reach the path.
                if (TextUtils.isEmpty(miniId) || TextUtils.isEmpty(pagePath)) return
                pagePath = splitForMap(pagePath, paramsMap)
                pagePath = splitForMap(pagePath, params)
                val api=  WXAPIFactory.createWXAPI(BaseApp.appContext,"WX_APP_ID_PLACEHOLDER")
                // Without WeChat installed a toast is shown and no request is sent.
                if (!api.isWXAppInstalled) {
                        ToastUtil.showShort("打开微信小程序失败")
                        return
                }
                val req = WXLaunchMiniProgram.Req()
                req.userName = miniId // 填小程序原始id
                req.path = pagePath ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 可选打开 开发版，体验版和正式版
                // The result of sendReq is not checked, so a rejected request fails without
                // feedback.
                api.sendReq(req)
        }

        private fun transferNativeUrl(detailUrl: String? = null): String {
                if (TextUtils.isEmpty(detailUrl)) return ""
                var transferUrl = ""
                var pageIndexUrl = detailUrl
                var params = ""
                // The query, with its leading "?", is split off here and re-attached unchanged to
                // the matched route path.
                if (detailUrl!!.contains("?")) { // 存在参数
                        val index = detailUrl.indexOf("?")
                        pageIndexUrl = detailUrl.substring(0, index)
                        params = detailUrl.substring(index)
                }
                var routePath = ""
                if (!TextUtils.isEmpty(pageIndexUrl)) {
                        routePath = if (pageIndexUrl!!.startsWith(JUMP_NATIVE_SCHEME)) {
                                if (pageIndexUrl.contains("/")) {
                                        val index = pageIndexUrl.lastIndexOf("/")
                                        pageIndexUrl.substring(index)
                                } else {
                                        ""
                                }
                        } else {
                                pageIndexUrl
                        }
                }
                if (TextUtils.isEmpty(routePath)) return ""
                //取出 RouteConfig 中声明的路由路径
                val annotationConfigs = RouteConfig::class.memberProperties
                // With no RouteConfig properties nothing can match, so the empty result tells
                // startNativeUrl to drop the jump.
                if (annotationConfigs == null || annotationConfigs.isEmpty()) return ""
                val annotationConfigIterator =
                    RouteConfig::class.memberProperties
                            .iterator()
                while (annotationConfigIterator.hasNext()) { // 过滤的时候用自身路由路径去匹配跳转路径
                        val annotationConfig = annotationConfigIterator.next()
                        // isAccessible lets call() read properties whose getters are not public;
                        // values that are not Strings are skipped on the next line.
                        annotationConfig.isAccessible = true
                        val annotationPathDesc: String = annotationConfig.call() as? String ?: continue
                        if (!TextUtils.isEmpty(annotationPathDesc) && ((
                                        pageIndexUrl!!.startsWith(JUMP_NATIVE_SCHEME) && annotationPathDesc.contains(
                                            routePath
                                        )) || (annotationPathDesc == routePath))
                        ) {
                                transferUrl = annotationPathDesc + params
                                break
                        }
                }
                return transferUrl
        }

        /**
         * Builds a params map for startCommonJump; startH5Url reads web_view_title from it, and
         * when the value is non-empty it overrides every other title source.
         */
        fun addWebTitle(webTitle: String): HashMap<String, Any?> {
                return hashMapOf("web_view_title" to webTitle )
        }

}
