/*
 * Drops the route held in a shared static field and closes any loading dialog still open.
 */
package com.fenvolin.xiansubway.util;

import com.fenvolin.xiansubway.RouteCache;

/**
 * Forgets what the home screen kept while it ran, when it closes.
 */
public final class CleanupHelper {

    private CleanupHelper() {
    }

    public static void cleanup() {
        RouteCache.cachedRoute = null;
        LoadingUtil.dismiss();
    }
}
