/*
 * Opens channels "1" and "2" on the account-code server and starts the deduction order screen. It
 * checks that two rows are listed with Alipay first and the empty notice gone. It then moves item
 * 1 to position 0 through the adapter and pauses the screen. The new order must reach the server:
 * "2" first, then "1".
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.adapter.PayOrderAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import standin.code.AccountCodeServer;

/** The deduction order lists the open channels (no empty notice beside them); dragging WeChat above Alipay makes it the first on leaving. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderActivityTest extends PayChannelTestBase {
    @Test
    public void reordersOpenChannels() throws Exception {
        AccountCodeServer.Account account = signIn("13900000545");
        // Both channels are opened before the screen starts, so the first load lists exactly two
        // rows.
        account.channel("1").open = true;
        account.channel("2").open = true;
        ActivityController<PayOrderActivity> controller = Robolectric.buildActivity(PayOrderActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv_pay_order);
        SiteInformationActivityTest.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Channel "1" is first in the account's order, so row 0 shows "支付宝".
        assertEquals("支付宝", ((TextView) row(list, 0).findViewById(R.id.tv_channel_name)).getText().toString());
        assertEquals(View.GONE, controller.get().findViewById(R.id.ll_empty).getVisibility());

        ((PayOrderAdapter) list.getAdapter()).onItemMove(1, 0);
        // The adapter move above stands in for a drag. Pausing counts as leaving the screen, and
        // that is when the order is sent.
        controller.pause();
        // The upload does not finish on the calling thread, so the test waits for the server's
        // list to change before asserting.
        SiteInformationActivityTest.waitFor(() -> account.channels.get(0).id.equals("2"));

        assertEquals("2", account.channels.get(0).id);
        assertEquals("1", account.channels.get(1).id);
    }
}
