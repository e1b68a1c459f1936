package com.melrerex.gzmetrolite;

import java.util.ArrayList;
import java.util.List;

/** Ride-code generator of the Guangzhou library; screens register to be told when trip status changes. */
public class GZQRCode {
    private static final List<Runnable> statusListeners = new ArrayList<>();

    /** Asks every live code screen to reload the trip status (after a make-up or self-service exit). */
    public static void syncQrCodeStatus() {
        for (Runnable r : new ArrayList<>(statusListeners)) r.run();
    }

    static void addStatusListener(Runnable r) {
        statusListeners.add(r);
    }

    static void removeStatusListener(Runnable r) {
        statusListeners.remove(r);
    }
}
