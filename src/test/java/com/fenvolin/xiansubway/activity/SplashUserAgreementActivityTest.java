/*
 * Walks the first-start path. The agreement screen shows text naming the agreement and a 同意
 * button. Agreeing starts GuideActivity and finishes the agreement screen. On the guide's last
 * page the home button is visible and starts HomeActivity. The server is started and old.api.url
 * is set inside the test, before the first activity is built, using the server field from
 * OldServerTestBase.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.old.OldApiServer;

/** The old shell's first start shows the user agreement; "同意" moves on to the guide pages, whose last page goes home. */
@RunWith(RobolectricTestRunner.class)
public class SplashUserAgreementActivityTest extends OldServerTestBase {
    @Test
    public void agreeingLeadsThroughTheGuideHome() throws Exception {
        server = new OldApiServer();
        System.setProperty("old.api.url", server.url());
        SplashUserAgreementActivity activity = Robolectric.buildActivity(SplashUserAgreementActivity.class).setup().get();

        assertTrue(((TextView) activity.findViewById(R.id.tv_content)).getText().toString().contains("《用户协议与隐私政策》"));
        TextView accept = activity.findViewById(R.id.btn_accept);
        assertEquals("同意", accept.getText().toString());
        accept.performClick();

        // getNextStartedActivity takes the recorded intent, which is then reused to build the
        // guide so that any extras it carries reach it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // The agreement screen must finish, not stay under the guide.
        assertTrue(activity.isFinishing());

        // The guide's last page shows the button that goes home.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pages = guide.findViewById(R.id.guide_pager);
        // Count minus one is the last index; with 3 pages the pager goes to item 2.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        Button home = guide.findViewById(R.id.btn_go_home);
        assertEquals(View.VISIBLE, home.getVisibility());
        home.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
