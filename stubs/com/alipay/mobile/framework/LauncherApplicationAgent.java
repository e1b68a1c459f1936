// Stand-in for mPaaS's launcher application agent (mPaaS is not served): holds the running
// Application; without an mPaaS launch it answers for the application Android is running.
package com.alipay.mobile.framework;

import android.app.Application;
import android.content.Context;

import java.io.File;

public class LauncherApplicationAgent {
    private static LauncherApplicationAgent instance;

    protected Context mContext;
    private final Application application;

    public LauncherApplicationAgent(Application application, Object configInterface) {
        this.application = application;
        this.mContext = application;
        instance = this;
    }

    public static synchronized LauncherApplicationAgent getInstance() {
        if (instance == null || instance.application == null) {
            new LauncherApplicationAgent(currentApplication(), null);
        }
        return instance;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Application getApplicationContext() {
        return application;
    }

    public File getFilesDir() {
        return application.getFilesDir();
    }

    public Object getMicroApplicationContext() {
        // Always null in this stub, unlike mPaaS, whose agent returns the framework's
        // micro-application context.
        return null;
    }

    public void preInit() {
    }

    public void postInit() {
    }
}
