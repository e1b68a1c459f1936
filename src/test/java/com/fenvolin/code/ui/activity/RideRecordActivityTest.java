/*
 * Seeds a failed-deduction ride on both servers and checks that RideRecordActivity lists it with
 * its start stop and failed status. It then opens the bill in RideRecordDetailActivity with the
 * same order the adapter holds. The first test pays again by UnionPay and checks that the platform
 * got one payment order on channel 3 for that transaction, which still ends unpaid with the
 * failure toast. The second test sets the order's pay channel to 6 and checks that the pay dialog
 * offers exactly one option.
 */
package com.fenvolin.code.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.code.model.SubwayOrder;
import com.fenvolin.common.base.BaseApp;
import com.fenvolin.xiansubway.R;
import com.transit.code.adapter.RideRecordAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.code.AccountCodeServer;

/** Ride records: the list shows a ride whose deduction failed; its bill is paid again by UnionPay (stays unpaid here). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class RideRecordActivityTest extends CodeTestBase {
    @Override
    protected String phone() {
        return "13900001601";
    }

    @Test
    public void failedRideIsListedAndPaidAgain() throws Exception {
        // The amount 300 is used for both the platform transaction and the ride, and tranSno ties
        // the ride to that transaction.
        AccountCodeServer.Transaction failed = partner.addFailedTransaction(account.loginAccountId, 300);
        routes.addRide(account.loginAccountId, failed.tranSno, "北大街", "小寨", 300, 1, true);

        RideRecordActivity list = Robolectric.buildActivity(RideRecordActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_ride_record);
        // One row means the list holds only the seeded ride.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        layout(rv);
        assertEquals("北大街", ((TextView) rv.getChildAt(0).findViewById(R.id.start_stop)).getText().toString());
        assertEquals("扣款失败", ((TextView) rv.getChildAt(0).findViewById(R.id.order_type)).getText().toString());

        // The item's route carries the order; open the bill as that route does.
        SubwayOrder order = ((RideRecordAdapter) rv.getAdapter()).getData().get(0);
        RideRecordDetailActivity detail = Robolectric.buildActivity(RideRecordDetailActivity.class,
                new Intent(list, RideRecordDetailActivity.class).putExtra("order", order)).setup().get();
        TextView action = detail.findViewById(R.id.btn_action);
        assertEquals("重新支付", action.getText().toString());
        action.performClick();
        waitFor(() -> dialogView(detail, R.id.rv_items) != null
                && ((RecyclerView) dialogView(detail, R.id.rv_items)).getChildCount() > 0);
        RecyclerView ways = (RecyclerView) dialogView(detail, R.id.rv_items);
        // The third child of the pay dialog's list, which dialogView has already laid out so that
        // the child exists.
        ways.getChildAt(2).performClick();   // 前往银联支付

        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // A single payment order shows the click reached the platform once, on the seeded failed
        // transaction.
        assertEquals(1, partner.paymentOrders.size());
        AccountCodeServer.PaymentOrder payment = partner.paymentOrders.values().iterator().next();
        assertEquals("3", payment.channelId);
        assertEquals(failed, payment.transaction);
        assertFalse(failed.paid);
    }

    @Test
    public void failedRideOfChannelSixOffersItsRepayOption() throws Exception {
        AccountCodeServer.Transaction failed = partner.addFailedTransaction(account.loginAccountId, 300);
        routes.addRide(account.loginAccountId, failed.tranSno, "北大街", "小寨", 300, 1, true);

        RideRecordActivity list = Robolectric.buildActivity(RideRecordActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_ride_record);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        SubwayOrder order = ((RideRecordAdapter) rv.getAdapter()).getData().get(0);
        // The order is changed before it goes into the intent, so the detail sees channel 6 while
        // the server keeps the original.
        order.setPayChannel("6");
        RideRecordDetailActivity detail = Robolectric.buildActivity(RideRecordDetailActivity.class,
                new Intent(list, RideRecordDetailActivity.class).putExtra("order", order)).setup().get();
        TextView action = detail.findViewById(R.id.btn_action);
        action.performClick();
        waitFor(() -> dialogView(detail, R.id.rv_items) != null);
        RecyclerView ways = (RecyclerView) dialogView(detail, R.id.rv_items);
        // Both the adapter and the laid-out children count exactly one option.
        assertEquals(1, ways.getAdapter().getItemCount());
        assertEquals(1, ways.getChildCount());
    }
}
