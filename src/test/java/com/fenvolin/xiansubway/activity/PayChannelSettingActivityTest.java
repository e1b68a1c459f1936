/*
 * Signs a number in with every channel closed and opens the channel settings list. It taps row 0
 * and then the open action in the dialog that follows. It expects a VIEW intent whose data URL
 * points at the server's withhold path for channel 1. It then marks the signing as done on the
 * server and pauses and resumes the screen so it reloads. Finally it expects five items and row 0
 * showing "已开通".
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.xiansubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

/** The user opens Alipay free-pay in the channel settings: the signing page opens, and once signed the channel shows open. */
@RunWith(RobolectricTestRunner.class)
public class PayChannelSettingActivityTest extends PayChannelTestBase {
    @Test
    public void opensAlipayFreePay() throws Exception {
        signIn("13900000541");
        // The controller is kept because the test drives pause and resume on it later.
        ActivityController<PayChannelSettingActivity> controller = Robolectric.buildActivity(PayChannelSettingActivity.class).setup();
        PayChannelSettingActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv_channel_list);
        SiteInformationActivityTest.waitFor(() -> list.getAdapter().getItemCount() == 4);

        // Row 0 is the first channel in the list, the one the signing URL below names as "1".
        row(list, 0).performClick();
        waitLoaded();
        TextView operation = ShadowDialog.getLatestDialog().findViewById(R.id.tv_close_pay_agent);
        assertEquals("开通免密支付", operation.getText().toString());
        operation.performClick();
        // peekNextStartedActivity leaves the intent in place, so the following
        // getNextStartedActivity still returns it.
        SiteInformationActivityTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent signing = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, signing.getAction());
        // Only the prefix is checked, so any query the app appends after "/withhold/1" is allowed.
        assertTrue(signing.getDataString().startsWith(codes.url() + "/withhold/1"));

        // This completes the signing on the server, as if the user had finished it outside the
        // app.
        codes.signWithhold("A13900000541", "1");
        // Pausing and resuming runs the lifecycle the screen uses to refresh. Without it the list
        // would keep its first load.
        controller.pause().resume();
        SiteInformationActivityTest.waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("已开通", ((TextView) row(list, 0).findViewById(R.id.tv_status)).getText().toString());
    }
}
