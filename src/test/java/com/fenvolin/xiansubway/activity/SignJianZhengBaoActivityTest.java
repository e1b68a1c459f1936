/*
 * Checks the witness channel signing flow of the rights card pay screen. A click on the sign row
 * must start a VIEW intent at the account-code server's withhold page for channel 5 and leave that
 * channel pending. Once the server marks the channel signed, a new intent delivered to the same
 * activity must make it finish and open coupon exchange. signIn and codes come from
 * PayChannelTestBase.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenvolin.xiansubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import standin.code.AccountCodeServer;

/** The rights card's pay channel: authorize opens the witness channel's signing page; back signed, coupon exchange opens. */
@RunWith(RobolectricTestRunner.class)
public class SignJianZhengBaoActivityTest extends PayChannelTestBase {
    @Test
    public void authorizeOpensSigningPage() throws Exception {
        AccountCodeServer.Account account = signIn("13900000546");
        ActivityController<SignJianZhengBaoActivity> controller = Robolectric.buildActivity(SignJianZhengBaoActivity.class).setup();
        SignJianZhengBaoActivity activity = controller.get();

        activity.findViewById(R.id.ll_jianzhengbao_sign).performClick();
        // The signing page is opened after an asynchronous request, so the test polls; peek leaves
        // the intent in place for getNextStartedActivity below.
        SiteInformationActivityTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent signing = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, signing.getAction());
        assertTrue(signing.getDataString().startsWith(codes.url() + "/withhold/5"));
        // The click alone must already have marked channel 5 as pending on the server, before any
        // signing is done.
        assertTrue(account.channel("5").pending);

        codes.signWithhold(account.userId, "5");
        // Delivers a fresh intent to the same controller, the way the app is brought back from the
        // signing page; the activity must then see the signed channel and move on.
        controller.newIntent(new Intent(activity, SignJianZhengBaoActivity.class));
        SiteInformationActivityTest.waitFor(activity::isFinishing);
        assertEquals(CouponExchangeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
