/*
 * Tests the Alipay flows. One test drives the real login screen and expects the SDK's failure text
 * as a toast. The other feeds a result map to AlipayResult and checks the pair taken from it.
 * clickShowsOfflineSdkFailure takes the click as a Runnable, so any action that starts the same
 * SDK call can be passed in.
 */
package alipay;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.network.ApiClient;
import bridato.metro.xian.app.MApplication;
import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import bridato.metro.xian.mvvm.view.activity.user.LoginPhoneActivity;
import standin.MetroApiServer;

/** Alipay login on the login screen: the backend's auth info goes to the real SDK through AliPayHelper; with no Alipay app and its gateway unreachable, the SDK's failure is shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class AliPayHelperTest {
    @Test
    public void alipayLoginShowsSdkFailure() throws Exception {
        // Both are set up before the activity is built, so the screen's calls find them ready.
        MetroApiServer.shared();
        ApiClient.instance.init();
        LoginPhoneActivity screen = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        screen.getMRoot().ivLoginProtocol.performClick();
        clickShowsOfflineSdkFailure(() -> screen.getMRoot().ivAli.performClick());
    }

    /** Without the Alipay app the real SDK asks its gateway, here a closed local port (no run goes online), and answers 4000, whose memo is shown. */
    public static void clickShowsOfflineSdkFailure(Runnable click) throws Exception {
        // These JVM-wide proxy settings send every HTTPS request to a closed port. The finally
        // block clears them so later tests are unaffected.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "1");
        try {
            click.run();
            // The answer arrives later than the click, so the loop waits up to three rounds and
            // stops as soon as the toast shows the text.
            for (int i = 0; i < 3 && !"系统繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()); i++) {
                SiteInformationActivityTest.waitFor(() -> "系统繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
            }
            assertEquals("系统繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    @Test
    public void authCodeIsTakenFromSuccessResult() {
        Map<String, String> result = Map.of("resultStatus", "9000", "memo", "",
                "result", "success=true&auth_code=c0de&result_code=200&user_id=2088000000000001");
        // The pair holds resultStatus and the auth_code value parsed out of the result string,
        // here 9000 and c0de.
        assertEquals(new Pair<>("9000", "c0de"), new AlipayResult(result, true).getAuthCodePair());
    }
}
