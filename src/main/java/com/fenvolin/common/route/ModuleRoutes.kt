/*
 * Feeds ARouter each module's route-group classes directly, then calls its internal after-init
 * step by reflection. register() must therefore run once, after ARouter.init() has returned.
 */
package com.fenvolin.common.route

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$code`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$app`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$user_center`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$webview`

/**
 * ARouter 1.5.2 finds the route tables by scanning the APK's dex files (or by its Gradle plugin);
 * neither exists here, so the module generation's tables are added after ARouter.init().
 * ARouter's own group (its interceptor service) is added too, and ARouter's after-init step runs
 * again to pick that service up: without it every activity navigation stops on a null service.
 */
object ModuleRoutes {
    @JvmStatic
    fun register() {
        // The group calls may run in any order among themselves, but all of them must come before
        // the reflective call below.
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$arouter`())
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$user_center`())
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$code`())
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$app`())
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$webview`())
        ARouter.getInstance().addRouteGroup(com.alibaba.android.arouter.routes.`ARouter$$Group$$bus_line_plan`())
        // afterInit is a static method that is not public, hence isAccessible and invoke(null). If
        // it cannot be found or called, the reflection exception propagates out of register().
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit")
            .apply { isAccessible = true }.invoke(null)
    }
}
