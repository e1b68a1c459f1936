package com.fenvolin.xiansubway.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.common.manager.SchemeManager;
import com.fenvolin.common.route.ModuleRoutesTest;
import com.fenvolin.webview.XMWebViewActivity;
import com.fenvolin.xiansubway.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import standin.transit.TransitStandIn;

/** /app/messageList lists the backend's notices; tapping a link notice (source 6) opens its page. */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {
    private TransitStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new TransitStandIn().start();
        System.setProperty("transit.api.url", server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("transit.api.url");
        server.stop();
    }

    @Test
    public void linkNoticeOpensItsPage() throws Exception {
        // Title, content, source "6" (a link notice) and the target URL the tap must open.
        server.sendMessage("运营公告", "2号线延长运营", "6", "https://transit.example/notice/1");
        ModuleRoutesTest.startRouter();
        SchemeManager.startCommonJump("/app/messageList", false, false, null, "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_notice);
        SiteInformationActivityTest.waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        // Laying the list out gives it a child view at index 0 to click.
        list.layout(0, 0, 1080, 2000);
        list.getChildAt(0).performClick();

        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(XMWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The URL travels in the route_params_map extra under web_view_url, the same way the
        // launcher test's ad URL does.
        assertEquals("https://transit.example/notice/1",
                ((HashMap<?, ?>) web.getSerializableExtra("route_params_map")).get("web_view_url"));
    }
}
