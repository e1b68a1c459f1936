/*
 * Holds one GzServer for the whole test JVM. A static initializer starts it, publishes its base
 * URL as gz.api.url and registers the partner credentials that config() later fills in. Tests call
 * initSdk to run the launcher's start-up and get the server-assigned user id. They call waitFor to
 * pump the main looper while network replies arrive on other threads.
 */
package org.bridato.gzmetrosdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.bridato.gzmetrosdk.app.AppConstants;
import org.bridato.gzmetrosdk.app.GzMetroSDK;
import org.bridato.gzmetrosdk.bean.GzMetroSDKConfig;
import org.bridato.gzmetrosdk.mvvm.view.GzConnectivityActivity;
import org.robolectric.Robolectric;

import standin.GzServer;

/** One GZ server stand-in for the test JVM; the SDK's base URL points at it (gz.api.url). */
public final class GzTestServer {
    public static final GzServer SERVER;

    static {
        try {
            // A start failure is rethrown unchecked because a static initializer cannot throw
            // checked exceptions. The class then fails to load, and every test that uses it
            // errors.
            SERVER = new GzServer().start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("gz.api.url", SERVER.baseUrl());
        // These three values match those set in config(), so a config with a changed secret is
        // refused by the server.
        SERVER.registerPartner("gz-partner", "gz-app", "gz-secret");
    }

    private GzTestServer() {
    }

    public static GzMetroSDKConfig config(String partnerUserid) {
        GzMetroSDKConfig config = new GzMetroSDKConfig();
        config.setPartnerid("gz-partner");
        config.setAppId("gz-app");
        config.setAppsecret("gz-secret");
        config.setMobile("13800000000");
        config.setPartnerUserid(partnerUserid);
        return config;
    }

    /** Starts the SDK for a user as the launcher does and returns the app user id it got. */
    public static String initSdk(String partnerUserid) {
        GzMetroSDK.init(config(partnerUserid), false);
        GzConnectivityActivity start = Robolectric.buildActivity(GzConnectivityActivity.class).setup().get();
        // The start screen finishes once registration has answered, and waiting for that makes the
        // app user id readable afterwards.
        waitFor(start::isFinishing);
        shadowOf(start).getNextStartedActivity(); // the QR screen it opens
        shadowOf(start).getNextStartedActivityForResult();
        return AppConstants.GZ_APP_USER_ID;
    }

    /** Runs the main looper until the condition holds (the network answers on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 10 seconds with an AssertionError. Each round advances the looper clock
        // by 50 ms and sleeps 20 ms so background threads can post their results.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
