/*
 * Opens AppFlutterActivity from the invoice entry on HomeActivity's user centre tab and talks to
 * it over its Flutter method channel. The call helper sends a MethodCall to the
 * MethodChannelPlugin channel through the engine's DartExecutor and returns what the reply handler
 * captured. The test checks that the request body carries the current login token. It also checks
 * that openPDFViewer starts PDFViewActivity with the given URL.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.UserSession;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.old.OldApiServer;

/** "My invoices" opens the Flutter pages; through the channel they get the session and open an invoice PDF. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class AppFlutterActivityTest {
    private OldApiServer server;

    @After
    public void tearDown() {
        System.clearProperty("old.api.url");
        if (server != null) server.close();
    }

    /**
     * Returns the success value, the error code on error, or the text notImplemented. The
     * reference is read right after invoke, so only a reply given during that call is seen, and
     * null otherwise.
     */
    private static Object call(AppFlutterActivity activity, String method, Object arguments) {
        AtomicReference<Object> answer = new AtomicReference<>();
        activity.getFlutterEngine().getDartExecutor().invoke("MethodChannelPlugin", new MethodCall(method, arguments),
                new MethodChannel.Result() {
                    public void success(Object result) { answer.set(result); }
                    public void error(String code, String message, Object details) { answer.set(code); }
                    public void notImplemented() { answer.set("notImplemented"); }
                });
        return answer.get();
    }

    @Test
    public void invoicePagesGetSessionAndOpenPdf() throws Exception {
        server = SettingsActivityTest.login("13900000614");
        // The extra opens HomeActivity on the user centre tab, where tv_my_invoice lives; the idle
        // that follows lets that tab's page finish before the click.
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(HomeActivity.NAVIGATE_TAB_NAME, HomeActivity.USERCENTER_TAB);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, tab).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.tv_my_invoice).performClick();
        Intent flutter = shadowOf(home).getNextStartedActivity();
        assertEquals(AppFlutterActivity.class.getName(), flutter.getComponent().getClassName());

        AppFlutterActivity activity = Robolectric.buildActivity(AppFlutterActivity.class, flutter).setup().get();
        Map<?, ?> body = (Map<?, ?>) call(activity, "getCommonRequestBody", null);
        // The token sent to the Flutter side must equal the one UserSession holds after
        // SettingsActivityTest.login.
        assertEquals(UserSession.getLoginToken(), body.get("loginToken"));
        // The URL goes into the argument map under the url key and must come back unchanged as the
        // PDF_URL extra of the started Intent.
        call(activity, "openPDFViewer", new HashMap<>(Collections.singletonMap("url", "https://invoice.example/a.pdf")));
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("https://invoice.example/a.pdf", pdf.getStringExtra(PDFViewActivity.PDF_URL));
    }
}
