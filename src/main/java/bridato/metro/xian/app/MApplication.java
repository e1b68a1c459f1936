/*
 * Extends the base start-up with its own static instance and Companion. These hide the parent's
 * fields of the same names, so callers get the MApplication type without a cast.
 */
package bridato.metro.xian.app;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvolin.common.route.ModuleRoutes;

/**
 * The Application that the manifest names. Its SDKs start only after the user has agreed to the
 * privacy notice (GuideActivity calls initSdks).
 */
public class MApplication extends BaseApplication {
    public static MApplication instance;
    public static final Companion Companion = new Companion();
    public static final Companion INSTANCE = Companion;

    public static MApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // super.onCreate() has already set BaseApplication.instance to this same object; this line
        // fills the separate field that MApplication's getInstance reads.
        instance = this;
    }

    /** Starts the router that the module generation's screens are opened through. */
    public void initSdks() {
        // Not called from onCreate, so routing is unavailable until initSdks has run.
        ARouter.init(this);
        ModuleRoutes.register();
    }

    public static class Companion extends BaseApplication.Companion {
        @Override
        public MApplication getInstance() {
            return instance;
        }
    }
}
