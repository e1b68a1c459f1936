/*
 * Checks the deduction channels screen. Alipay withholding starts closed, and the open option in
 * its dialog launches the platform's sign URL as a view intent. Once the platform records the
 * signing, a pause and resume reloads the list with the channel open. A second test calls the view
 * model's sub-wallet load directly and collects errors RxJava could not deliver, expecting none.
 */
package com.fenvolin.code.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.code.viewmodel.DeductionChannelsViewModel;
import com.fenvolin.common.base.BaseApp;
import com.fenvolin.xiansubway.R;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Deduction channels: opening Alipay withholding goes to the sign page; once signed the channel shows as open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class DeductionChannelsActivityTest extends CodeTestBase {
    @Override
    protected String phone() {
        return "13900001603";
    }

    /**
     * Lays out the list so the child exists, then reads its status text. The position is a child
     * index, which matches the adapter position only while the first rows are on screen.
     */
    private static String status(RecyclerView rv, int position) {
        layout(rv);
        return ((TextView) rv.getChildAt(position).findViewById(R.id.active_status)).getText().toString();
    }

    @Test
    public void alipayWithholdingOpensAfterSigning() throws Exception {
        ActivityController<DeductionChannelsActivity> controller =
                Robolectric.buildActivity(DeductionChannelsActivity.class).setup();
        DeductionChannelsActivity activity = controller.get();
        RecyclerView rv = activity.findViewById(R.id.rv_channel);
        // Four channels before any is open.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4);
        assertEquals("未开通", status(rv, 0));

        rv.getChildAt(0).performClick();   // 支付宝
        waitFor(() -> dialogView(activity, R.id.rv_items) != null
                && ((RecyclerView) dialogView(activity, R.id.rv_items)).getChildCount() == 1);
        ((RecyclerView) dialogView(activity, R.id.rv_items)).getChildAt(0).findViewById(R.id.tv_name).performClick();   // 开通免密支付

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent sign = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sign.getAction());
        assertTrue(sign.getDataString().startsWith(partner.url() + "/withhold/1"));

        // Records on the platform the signing the browser page would have taken.
        assertTrue(partner.signWithhold(account.loginAccountId, "1"));
        // Pausing and resuming is what brings the list to reload, after which a fifth row appears.
        controller.pause().resume();
        waitFor(() -> rv.getAdapter().getItemCount() == 5);   // the default-channel row joins
        assertEquals("已开通", status(rv, 0));
    }

    @Test
    public void unreachableSubWalletServiceFailsQuietly() throws Exception {
        // Errors with nowhere to go reach the global handler; collecting them turns them into a
        // test failure.
        List<Throwable> undelivered = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(undelivered::add);
        try {
            new DeductionChannelsViewModel(RuntimeEnvironment.getApplication()).loadSubWallInfo();
            // Waits up to five seconds for an error; if none arrives by then, the test passes.
            long end = System.currentTimeMillis() + 5000;
            bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest.waitFor(
                    () -> !undelivered.isEmpty() || System.currentTimeMillis() > end);
            assertTrue(undelivered.toString(), undelivered.isEmpty());
        } finally {
            // Resetting in finally keeps the handler from leaking into later tests.
            RxJavaPlugins.reset();
        }
    }
}
