package com.fenvolin.common.route

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$user_center`

/**
 * ARouter 1.5.2 finds the route tables by scanning the APK's dex files (or by its Gradle plugin);
 * neither exists here, so the module generation's tables are added after ARouter.init().
 */
object ModuleRoutes {
    @JvmStatic
    fun register() {
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$user_center`())
        ARouter.getInstance().addRouteGroup(com.alibaba.android.arouter.routes.`ARouter$$Group$$bus_line_plan`())
        // ARouter's own services (autowired injection), which it finds by scanning dex files only.
        ARouter.getInstance().addRouteGroup(com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`())
    }
}
