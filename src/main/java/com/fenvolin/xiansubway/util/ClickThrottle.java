/*
 * Callers keep their own last tap time; with the last tap at 5000 ms, a tap at 5999 is throttled
 * and one at 6000 is not.
 */
package com.fenvolin.xiansubway.util;

/**
 * Tells a repeated tap from a new one.
 */
public final class ClickThrottle {

    /** Taps closer than this (ms) to the last one are ignored. */
    public static final long INTERVAL = 1000L;

    private ClickThrottle() {
    }

    public static boolean isThrottled(long lastClickTime, long now) {
        return now - lastClickTime < INTERVAL;
    }
}
