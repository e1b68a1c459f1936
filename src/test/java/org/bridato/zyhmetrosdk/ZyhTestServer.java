/*
 * Shares one ZyhServer across the test JVM. The static block starts it when the class first loads
 * and puts its base URL in the zyh.api.url system property, so the property is set before any code
 * in initSdk runs. initSdk fills a MetroSDKConfig with fixed user data and calls MetroSDK.init.
 * openService then calls ConnectivityVM.register and polls until UserManager holds a token.
 * waitFor is the common way for the tests to let answers from network threads reach the main
 * looper.
 */
package org.bridato.zyhmetrosdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.bridato.zyhmetrosdk.app.MetroSDK;
import org.bridato.zyhmetrosdk.bean.MetroSDKConfig;
import org.bridato.zyhmetrosdk.mvvm.viewmodel.ConnectivityVM;
import org.bridato.zyhmetrosdk.utils.UserManager;

import standin.ZyhServer;

/** One platform stand-in for the test JVM; the SDK's base URLs point at it (zyh.api.url). */
public final class ZyhTestServer {
    public static final ZyhServer SERVER;

    static {
        try {
            SERVER = new ZyhServer().start();
        } catch (Exception e) {
            // A static initializer cannot throw a checked exception, so a failed start is rethrown
            // unchecked. The class then fails to load, and every test that touches it errors.
            throw new IllegalStateException(e);
        }
        System.setProperty("zyh.api.url", SERVER.baseUrl());
    }

    private ZyhTestServer() {
    }

    /** Starts the SDK for a Chengdu user, as the app's launcher does. */
    public static void initSdk(String channelUserId) {
        MetroSDKConfig config = new MetroSDKConfig();
        config.setAppId("zyh-app");
        config.setAppKey("app-key");
        config.setCityCode("1");
        config.setChannelUserId(channelUserId);
        config.setMobile("13800000000");
        config.setCertType("01");
        config.setCertNo("610102199001011234");
        config.setCertName("张三");
        MetroSDK.init(config, false);
    }

    /** Starts the SDK and opens the service for the user through the SDK's register call. */
    public static void openService(String channelUserId) {
        initSdk(channelUserId);
        new ConnectivityVM().register();
        // This blocks for up to 10 s. A user whose register never yields a token fails here with
        // "timed out", not in the test's own asserts.
        waitFor(() -> !UserManager.INSTANCE.getToken().isEmpty());
    }

    /** Runs the main looper until the condition holds (the network answers on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // The deadline is checked only between polls. A condition that turns true during the
            // last round still passes.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Each round runs the main-looper tasks that fall due within 50 ms of virtual time, so
            // delayed posts fire too. The 20 ms real sleep gives the network threads time to
            // answer.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
