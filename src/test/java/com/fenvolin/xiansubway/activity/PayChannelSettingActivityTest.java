package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.xiansubway.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import standin.code.AccountCodeServer;
import standin.old.OldApiServer;

/** The user opens Alipay free-pay in the channel settings: the signing page opens, and once signed the channel shows open. */
@RunWith(RobolectricTestRunner.class)
public class PayChannelSettingActivityTest {
    private OldApiServer server;
    private AccountCodeServer codes;

    /** The signed-in number's account on the account-code platform, which the SDK is pointed at. */
    static AccountCodeServer.Account codeAccount(AccountCodeServer codes, String mobile) {
        System.setProperty("code.api.url", codes.url());
        return codes.openAccount("A" + mobile, mobile);
    }

    /** The row's view at a position, laid out. */
    static android.view.View row(RecyclerView list, int position) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void waitLoaded() throws InterruptedException {
        SiteInformationActivityTest.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    @Before
    public void setUp() throws Exception {
        codes = new AccountCodeServer().start();
    }

    @After
    public void tearDown() {
        System.clearProperty("old.api.url");
        System.clearProperty("code.api.url");
        server.close();
        codes.stop();
    }

    @Test
    public void opensAlipayFreePay() throws Exception {
        server = SettingsActivityTest.login("13900000541");
        codeAccount(codes, "13900000541");
        ActivityController<PayChannelSettingActivity> controller = Robolectric.buildActivity(PayChannelSettingActivity.class).setup();
        PayChannelSettingActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv_channel_list);
        SiteInformationActivityTest.waitFor(() -> list.getAdapter().getItemCount() == 4);

        row(list, 0).performClick();
        waitLoaded();
        TextView operation = ShadowDialog.getLatestDialog().findViewById(R.id.tv_close_pay_agent);
        assertEquals("开通免密支付", operation.getText().toString());
        operation.performClick();
        SiteInformationActivityTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent signing = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, signing.getAction());
        assertTrue(signing.getDataString().startsWith(codes.url() + "/withhold/1"));

        codes.signWithhold("A13900000541", "1");
        controller.pause().resume();
        SiteInformationActivityTest.waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("已开通", ((TextView) row(list, 0).findViewById(R.id.tv_status)).getText().toString());
    }
}
