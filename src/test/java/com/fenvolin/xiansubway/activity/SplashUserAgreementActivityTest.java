package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.fenvolin.xiansubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.old.OldApiServer;

/** The old shell's first start shows the user agreement; "同意" moves on to the guide pages, the way to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashUserAgreementActivityTest extends OldServerTestBase {
    @Test
    public void agreeingOpensGuide() throws Exception {
        server = new OldApiServer();
        System.setProperty("old.api.url", server.url());
        SplashUserAgreementActivity activity = Robolectric.buildActivity(SplashUserAgreementActivity.class).setup().get();

        assertTrue(((TextView) activity.findViewById(R.id.tv_content)).getText().toString().contains("《用户协议与隐私政策》"));
        TextView accept = activity.findViewById(R.id.btn_accept);
        assertEquals("同意", accept.getText().toString());
        accept.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
