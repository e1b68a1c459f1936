/*
 * Holds one shared fetching flag behind synchronized methods: markFetching raises it, clear lowers
 * it, and isReturned reports that no fetch is outstanding. The flag starts lowered, so the first
 * check passes.
 */
package com.fenvolin.xiansubway;

/**
 * The WeChat ride-code fetch in flight: a new fetch starts only once the last one came back.
 */
public final class WechatSession {
    private static final WechatSession INSTANCE = new WechatSession();
    private boolean fetching;

    private WechatSession() {
    }

    public static WechatSession getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isReturned() {
        return !fetching;
    }

    public synchronized void markFetching() {
        fetching = true;
    }

    public synchronized void clear() {
        fetching = false;
    }
}
