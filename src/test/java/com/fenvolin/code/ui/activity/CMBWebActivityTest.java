/*
 * Builds a ride whose deduction failed, marks it as pay channel 4, and pays it again from
 * RideRecordDetailActivity. The detail starts CMBWebActivity for a result, and that page then
 * opens the bank URL. A new intent with no data stands for the user returning without an answer.
 * The test hands the cancelled result back to the detail by hand, then checks the failure toast
 * and that the transaction is still unpaid.
 */
package com.fenvolin.code.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.code.model.SubwayOrder;
import com.fenvolin.common.base.BaseApp;
import com.fenvolin.xiansubway.R;
import com.google.gson.Gson;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.code.AccountCodeServer;

/** A failed CMB ride bill paid again through the CMB page: the bank gives no answer, so it stays unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class CMBWebActivityTest extends CodeTestBase {
    @Override
    protected String phone() {
        return "13900001607";
    }

    @Test
    public void cmbPayWithoutAnAnswerStaysUnpaid() throws Exception {
        AccountCodeServer.Transaction failed = partner.addFailedTransaction(account.loginAccountId, 300);
        Map<String, Object> ride = routes.addRide(account.loginAccountId, failed.tranSno, "北大街", "小寨", 300, 1, true);
        ride.put("payChannel", "4");
        // The ride map goes through JSON into SubwayOrder, so the keys addRide uses must match the
        // model's field names.
        SubwayOrder order = new Gson().fromJson(new Gson().toJson(ride), SubwayOrder.class);
        RideRecordDetailActivity detail = Robolectric.buildActivity(RideRecordDetailActivity.class,
                new Intent().putExtra("order", order)).setup().get();
        detail.findViewById(R.id.btn_action).performClick();
        // Only one pay option appears for a channel 4 order.
        waitFor(() -> dialogView(detail, R.id.rv_items) != null
                && ((RecyclerView) dialogView(detail, R.id.rv_items)).getChildCount() == 1);
        ((RecyclerView) dialogView(detail, R.id.rv_items)).getChildAt(0).performClick();   // 招商银行

        ShadowActivity shadowDetail = shadowOf(detail);
        waitFor(() -> shadowDetail.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult cmb = shadowDetail.getNextStartedActivityForResult();
        // The intent recorded for the result is replayed into a new CMBWebActivity, because
        // Robolectric does not start it.
        ActivityController<CMBWebActivity> page = Robolectric.buildActivity(CMBWebActivity.class, cmb.intent).setup();
        Intent bank = shadowOf(page.get()).getNextStartedActivity();
        assertTrue(bank.getDataString().startsWith(partner.url() + "/cmb/pay"));

        // The page must answer an intent without data by finishing with RESULT_CANCELED.
        page.newIntent(new Intent());   // back from the bank page without an answer
        assertTrue(page.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page.get()).getResultCode());
        // receiveResult delivers the cancelled result to the detail, as the system would on
        // return.
        shadowDetail.receiveResult(cmb.intent, Activity.RESULT_CANCELED, null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(failed.paid);
    }
}
