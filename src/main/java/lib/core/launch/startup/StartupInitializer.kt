/*
 * Runs the steps that wait for the user's privacy consent. It marks the privacy notice as shown
 * and agreed for the map, search and location SDKs, then grants the push SDK's collection
 * permission. Only after these calls does it run initSdks, and only when the application is an
 * MApplication. The single instance comes from getInstance.
 */
package lib.core.launch.startup

import bridato.metro.xian.app.MApplication
import cn.jiguang.api.utils.JCollectionAuth
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.MapsInitializer
import com.amap.api.services.core.ServiceSettings
import com.fenvolin.common.base.BaseApp

/**
 * 用户同意隐私协议后的启动初始化：标记地图、搜索、定位的隐私政策已告知并获同意，推送已获授权，并启动应用的 SDK（路由等）
 */
class StartupInitializer private constructor() {

    fun onPrivacyAgreed() {
        val context = BaseApp.getAppContext()
        MapsInitializer.updatePrivacyShow(context, true, true)
        MapsInitializer.updatePrivacyAgree(context, true)
        ServiceSettings.updatePrivacyShow(context, true, true)
        ServiceSettings.updatePrivacyAgree(context, true)
        AMapLocationClient.updatePrivacyShow(context, true, true)
        AMapLocationClient.updatePrivacyAgree(context, true)
        JCollectionAuth.setAuth(context, true)
        (BaseApp.getBaseApp() as? MApplication)?.initSdks()
    }

    companion object {
        private val instance = StartupInitializer()

        @JvmStatic
        fun getInstance(): StartupInitializer? = instance
    }
}
