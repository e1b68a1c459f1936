/*
 * Checks that choosing the ride-code row on the home-tab setting page selects its icon and stores
 * `DEFAULT_MAIN_PAGE_TAB_2` in the cache. No server is needed because the choice is kept only in
 * local cached data.
 */
package com.fenvolin.usercenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.common.constants.AppConfig;
import com.fenvolin.common.utils.CacheDataUtil;
import com.fenvolin.xiansubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home-tab preference: choosing the ride-code row stores it as the default tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class MainPageSettingActivityTest {
    @Test
    public void qrCodeRowBecomesDefaultTab() {
        // The cache is reset to tab 0 before the page is built, so the expected tab 2 can only
        // come from the click.
        CacheDataUtil.INSTANCE.setDefaultMainPageTab(AppConfig.DEFAULT_MAIN_PAGE_TAB_0);
        MainPageSettingActivity activity = Robolectric.buildActivity(MainPageSettingActivity.class).setup().get();

        activity.findViewById(R.id.rl_qrcode).performClick();

        // The selected state of the row's icon follows the click at once, with no wait.
        assertTrue(activity.findViewById(R.id.iv_qrcode).isSelected());
        assertEquals(AppConfig.DEFAULT_MAIN_PAGE_TAB_2, CacheDataUtil.INSTANCE.getDefaultMainPageTab());
    }
}
