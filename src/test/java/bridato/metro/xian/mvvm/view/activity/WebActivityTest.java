/*
 * Opens WebActivity through its launcher with a server page url and a title. The recorded intent
 * is replayed into a real activity, and the test compares the WebView's last loaded url and the
 * toolbar title. Once the looper idles, it also checks that the web area reaches the bottom of its
 * parent. Then it calls the JavaScript interface registered as android directly, asking for user
 * info, app info and a native page jump, and checks the jump starts the named activity. A login
 * runs first so the user-info answer can carry the phone.
 */
package bridato.metro.xian.mvvm.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.fenvolin.xiansubway.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import bridato.metro.xian.data.JsInteraction;
import bridato.metro.xian.mvvm.view.activity.user.ChangePasswordActivityTest;

import com.squareup.moshi.Moshi;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.MetroApiServer;

/** Web page: the launcher's url loads with the title, and the page's JS bridge answers and opens native screens. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void pageLoadsAndBridgeAnswers() throws Exception {
        String phone = "13900000531";
        // Logging in puts the phone in the session, and the getUserInfo answer is later searched
        // for that phone.
        ChangePasswordActivityTest.login(phone);
        Application app = RuntimeEnvironment.getApplication();
        String url = MetroApiServer.shared().url() + "news/M1";
        // The launch goes through the application context, so the intent is read from the
        // application's shadow, not from an activity's.
        WebActivity.launcher.launch(app, url, false, "公告", false);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        WebView page = web.webFragment.getBinding().web;
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertEquals("公告", web.getToolbarBinding().topTitle.getText().toString());
        // Layout work runs on the main looper. Idling it gives the views their sizes before their
        // edges are compared.
        ShadowLooper.idleMainLooper();
        View area = web.findViewById(R.id.web_fragment);
        assertEquals(((View) area.getParent()).getHeight(), area.getBottom()); // the page fills the screen below the bar

        // The bridge is the object registered under the name android. Each call passes a JSON
        // message whose type field selects the action.
        JsInteraction js = (JsInteraction) shadowOf(page).getJavascriptInterface("android");
        assertTrue(js.h5ToAppWithData("{\"type\":\"getUserInfo\"}").contains(phone));
        // getAppInfo answers with JSON, parsed here into a map so its appVersion field can be
        // read.
        Map<?, ?> info = new Moshi.Builder().build().adapter(Map.class).fromJson(js.h5ToAppWithData("{\"type\":\"getAppInfo\"}"));
        assertEquals("3.4.8", info.get("appVersion"));
        // The data field holds a fully qualified activity class name. The bridge starts that
        // activity from the web activity, so the intent is read from the web activity's shadow.
        js.h5ToAppWithData("{\"type\":\"jumpNativePage\",\"data\":\"bridato.metro.xian.mvvm.view.activity.SubwayNoticeActivity\"}");
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(SubwayNoticeActivity.class.getName(), next.getComponent().getClassName());
    }
}
