/*
 * Keeps the gap between the server and device clocks, so getServerTime needs no request. sync sets
 * the gap before the flag, and both are volatile so other threads read them.
 */
package com.melrerex.gzmetrolite.utils.time;

import java.util.Date;

/** Server clock: the device clock plus the offset learnt from the last sync. */
public class ServerTimeClock {
    private static volatile boolean synced;
    private static volatile long offsetMillis;

    public static boolean isTimeSynced() {
        return synced;
    }

    public static Date getServerTime() {
        return new Date(System.currentTimeMillis() + offsetMillis);
    }

    public static void sync(long serverMillis) {
        offsetMillis = serverMillis - System.currentTimeMillis();
        synced = true;
    }
}
