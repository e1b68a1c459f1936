/*
 * Starts a local OldApiServer, builds HomeActivity, switches to the tab at index 4 and taps the
 * 使用说明 entry; the intent this starts must target UserInstructActivity. Built from that intent, the
 * guide must show 用户指南 as its toolbar title, and its close view must finish it. The server goes
 * into the field from OldServerTestBase.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import standin.old.OldApiServer;

/** "使用说明" on the mine tab opens the user guide; "关闭" closes it. */
@RunWith(RobolectricTestRunner.class)
public class UserInstructActivityTest extends OldServerTestBase {
    @Test
    public void opensFromMineTab() throws Exception {
        server = new OldApiServer();
        System.setProperty("old.api.url", server.url());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(4).select();
        // The tab's content is added asynchronously, so the test polls until the entry view exists
        // before clicking it.
        SiteInformationActivityTest.waitFor(() -> home.findViewById(R.id.ll_use_explain) != null);
        // Drops the intents home started during setup and the tab switch, so the next intent read
        // is the one from the click.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.ll_use_explain).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(UserInstructActivity.class.getName(), intent.getComponent().getClassName());

        // Reusing the started intent passes whatever extras home put on it to the guide screen.
        UserInstructActivity guide = Robolectric.buildActivity(UserInstructActivity.class, intent).setup().get();
        Toolbar bar = guide.findViewById(R.id.tool_bar);
        assertEquals("用户指南", ((TextView) bar.findViewById(R.id.title)).getText().toString());
        guide.findViewById(R.id.close).performClick();
        assertTrue(guide.isFinishing());
    }
}
