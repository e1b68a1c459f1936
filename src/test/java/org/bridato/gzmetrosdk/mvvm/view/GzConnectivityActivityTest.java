/*
 * Robolectric tests of the SDK start flow. GzMetroSDK.init puts the config into the shared
 * AppConstants.SDK_CONFIG, and GzConnectivityActivity is then built from it. On success the
 * activity registers the user with the test server, opens GzQRCodeActivity and finishes. On a
 * failure it shows a toast, finishes and starts nothing. Tests that change fields of the shared
 * config restore them in finally blocks, so later tests start from the same values.
 */
package org.bridato.gzmetrosdk.mvvm.view;

import static org.bridato.gzmetrosdk.GzTestServer.SERVER;
import static org.bridato.gzmetrosdk.GzTestServer.config;
import static org.bridato.gzmetrosdk.GzTestServer.initSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.bridato.gzmetrosdk.app.AppConstants;
import org.bridato.gzmetrosdk.app.GzMetroSDK;
import org.bridato.gzmetrosdk.bean.GzMetroSDKConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Start: the config is checked, the user is registered with the server, the QR screen opens. */
@RunWith(RobolectricTestRunner.class)
public class GzConnectivityActivityTest {

    @Test
    public void initRegistersUserAndOpensQrScreen() {
        GzMetroSDK.init(config("start-user"), false);
        // setup() drives the activity through create, start and resume, which starts the check and
        // the registration.
        GzConnectivityActivity start = Robolectric.buildActivity(GzConnectivityActivity.class).setup().get();
        // Registration answers asynchronously, so the test waits for the activity to finish before
        // it looks at what it started.
        org.bridato.gzmetrosdk.GzTestServer.waitFor(start::isFinishing);
        assertEquals(GzQRCodeActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // The id that initSdk returns for this user must be the one the server stored at
        // registration, so registering twice gives the same user.
        assertEquals(SERVER.appUserIdOf("start-user"), initSdk("start-user"));
    }

    @Test
    public void miniProgramIdReachesTheSdk() {
        GzMetroSDKConfig config = config("mini-program-user");
        config.setWechatMiniProgramId("gh_metro");
        try {
            GzMetroSDK.init(config, false);
            assertEquals("gh_metro", AppConstants.SDK_CONFIG.getWechatMiniProgramId()); // WeChat signing launches it
        } finally {
            // Clears the id on the shared config even when the assertion fails, so later tests do
            // not inherit it.
            AppConstants.SDK_CONFIG.setWechatMiniProgramId("");
        }
    }

    @Test
    public void firstMissingFieldIsReported() {
        GzMetroSDKConfig config = config("no-secret-user");
        // Both the secret and the mobile are blank, yet only the AppSecret message is expected, so
        // the secret is checked before the mobile.
        config.setAppsecret("");
        config.setMobile("");
        GzMetroSDK.init(config, false);
        GzConnectivityActivity start = Robolectric.buildActivity(GzConnectivityActivity.class).setup().get();
        // No waitFor here: the toast is already shown when setup() returns, so the check runs
        // before any server call.
        assertEquals("缺少AppSecret", ShadowToast.getTextOfLatestToast());
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void wrongSecretIsRefusedByServer() {
        GzMetroSDKConfig config = config("bad-secret-user");
        config.setAppsecret("not-the-secret");
        GzMetroSDK.init(config, false);
        GzConnectivityActivity start = Robolectric.buildActivity(GzConnectivityActivity.class).setup().get();
        org.bridato.gzmetrosdk.GzTestServer.waitFor(start::isFinishing);
        assertEquals("应用认证失败", ShadowToast.getTextOfLatestToast());
        // The server holds no user id for this name, so the wrong secret is refused before
        // anything is registered.
        assertNull(SERVER.appUserIdOf("bad-secret-user"));
    }

    @Test
    public void sameUserWithoutMobileCanStartAgain() {
        // The mobile on the shared config is saved here and put back in the finally block below.
        String mobileBefore = AppConstants.SDK_CONFIG.getMobile();
        GzMetroSDKConfig config = config("no-mobile-user");
        config.setMobile(null);
        try {
            GzMetroSDK.init(config, false);
            // The second init with the same config must see an existing user rather than a new
            // one, even without a mobile.
            GzMetroSDK.init(config, false);
            assertFalse(AppConstants.SDK_CONFIG.isNewUser());
        } finally {
            AppConstants.SDK_CONFIG.setMobile(mobileBefore);
        }
    }
}
