package com.fenvolin.xiansubway.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenvolin.common.model.ConfigBlock;
import com.fenvolin.common.route.ModuleRoutesTest;
import com.fenvolin.common.utils.CacheDataUtil;
import com.fenvolin.webview.XMWebViewActivity;
import com.fenvolin.xiansubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;

/** After the agreement, a launch with a cached open-screen ad shows the ad; tapping it opens the ad's page. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void cachedAdIsShownAndOpensItsTarget() throws Exception {
        ModuleRoutesTest.startRouter();
        CacheDataUtil.INSTANCE.setVersionCode(2007022000);
        File icon = File.createTempFile("openAd", ".png");
        ConfigBlock ad = new ConfigBlock();
        ad.setIconUrl(icon.getAbsolutePath());
        ad.setTargetUrl("https://transit.example/ad/spring");
        CacheDataUtil.INSTANCE.setOpenAdInfo(ad);

        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdInfoActivity.class.getName(), next.getComponent().getClassName());

        AdInfoActivity adScreen = Robolectric.buildActivity(AdInfoActivity.class, next).setup().get();
        adScreen.findViewById(R.id.ll_ad).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(XMWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://transit.example/ad/spring",
                ((HashMap<?, ?>) web.getSerializableExtra("route_params_map")).get("web_view_url"));
    }
}
