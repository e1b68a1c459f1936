/*
 * Holds the running Application and the activity most recently created or resumed in static and
 * instance fields that code without a Context reads. onCreate fills the statics before anything
 * else and then tracks activities through lifecycle callbacks. Companion exposes the same statics
 * through instance methods.
 */
package com.fenvolin.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.liulishuo.filedownloader.FileDownloader;

/**
 * The running application as the module generation reads it ({@code BaseApp.appContext},
 * {@code getAppContext()}, {@code Companion.getAppContext()}, {@code baseApp}, {@code topActivity}).
 * The program's own Application extends it, so there is one Application.
 */
public class BaseApp extends Application {
    public static Context appContext;
    public static BaseApp baseApp;
    public static final Companion Companion = new Companion();

    /**
     * Set on create and on resume. Cleared only when that same activity is destroyed, so it can be
     * null between activities.
     */
    public Activity topActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so anything that runs later in onCreate can already read the context.
        appContext = this;
        baseApp = this;
        // the downloader keeps the context it binds its download service with
        FileDownloader.setup(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) { topActivity = activity; }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { topActivity = activity; }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            // Clearing it stops a destroyed activity from being held through this field.
            public void onActivityDestroyed(Activity activity) { if (topActivity == activity) topActivity = null; }
        });
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static BaseApp getBaseApp() {
        return baseApp;
    }

    /**
     * Instance methods that read the same static fields, for callers that go through Companion.
     */
    public static final class Companion {
        public Context getAppContext() {
            return appContext;
        }

        public BaseApp getBaseApp() {
            return baseApp;
        }
    }
}
