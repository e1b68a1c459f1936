/*
 * Signs a number in with channel "2" already open on the account-code server, then opens the
 * deduction channel list and waits for four rows and no busy dialog. It taps row 1 and then the
 * close action in the dialog that appears. It waits for the server-side flag to flip and the list
 * to reload, then checks both the server state and the row text.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.xiansubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

/** On the deduction channels screen the user closes WeChat free-pay; it shows closed. */
@RunWith(RobolectricTestRunner.class)
public class PayChannelActivityTest extends PayChannelTestBase {
    @Test
    public void closesOpenChannel() throws Exception {
        // Setting the flag before the activity starts means the first load already reports the
        // channel as open.
        signIn("13900000544").channel("2").open = true;
        PayChannelActivity activity = Robolectric.buildActivity(PayChannelActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_pay_chanel);
        SiteInformationActivityTest.waitFor(() -> list.getAdapter().getItemCount() == 4);
        // Rows can be bound while the progress dialog is still up, so the test also waits for that
        // dialog to go before reading the status.
        waitLoaded();
        TextView status = row(list, 1).findViewById(R.id.tv_open_status);
        assertEquals("已开通", status.getText().toString());

        row(list, 1).findViewById(R.id.ll_pay_channel_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_close_pay_agent).performClick();
        // The account key is "A" followed by the number, the same key codeAccount opens it under.
        SiteInformationActivityTest.waitFor(() -> !codes.accounts.get("A13900000544").channel("2").open);
        waitLoaded();

        assertFalse(codes.accounts.get("A13900000544").channel("2").open);
        // The row is fetched again after the reload, because rebinding may give position 1 a
        // different view.
        assertEquals("未开通", ((TextView) row(list, 1).findViewById(R.id.tv_open_status)).getText().toString());
    }
}
