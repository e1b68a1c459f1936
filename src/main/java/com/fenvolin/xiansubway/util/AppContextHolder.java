/*
 * Hands static helpers the Context kept by App; the class cannot be instantiated and holds no
 * state of its own.
 */
package com.fenvolin.xiansubway.util;

import android.content.Context;

import com.fenvolin.xiansubway.core.App;

/**
 * Application context for code that has no Activity at hand.
 */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    public static Context getContext() {
        return App.getAppContext();
    }
}
