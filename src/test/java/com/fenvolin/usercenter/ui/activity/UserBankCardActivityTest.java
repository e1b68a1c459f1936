package com.fenvolin.usercenter.ui.activity;

import static com.fenvolin.usercenter.ui.activity.ModifyPasswordActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.xiansubway.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.code.AccountCodeServer;
import standin.transit.TransitStandIn;

/** Bank cards: the bound UnionPay cards are listed, and a card deleted from its dialog is unbound. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class UserBankCardActivityTest {
    private TransitStandIn server;
    private AccountCodeServer codeServer;

    @Before
    public void setUp() throws Exception {
        server = new TransitStandIn().start();
        codeServer = new AccountCodeServer().start();
        System.setProperty("transit.api.url", server.url());
        System.setProperty("code.api.url", codeServer.url());
    }

    @After
    public void tearDown() {
        ModifyPasswordActivityTest.logout();
        System.clearProperty("transit.api.url");
        System.clearProperty("code.api.url");
        codeServer.stop();
        server.stop();
    }

    @Test
    public void boundCardIsListedAndDeleted() throws Exception {
        TransitStandIn.Account account = ModifyPasswordActivityTest.login(server, "13900000181");
        Map<String, Object> card = new HashMap<>();
        card.put("bankName", "银联卡");
        card.put("accNo", "6222020000001234");
        card.put("cardAttr", "01");
        // `openAccount` returns the code-server account, and the card is added to its list before
        // the page asks for it.
        codeServer.openAccount(account.loginAccountId, account.loginName).cards.add(card);
        UserBankCardActivity activity = Robolectric.buildActivity(UserBankCardActivity.class).setup().get();

        RecyclerView list = activity.findViewById(R.id.rv_bank_card);
        // One bound card gives an adapter count of 2 here and 1 after deletion, so the adapter
        // holds one item beyond the cards.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The list is measured and laid out at 1080×1920 by hand, because a `RecyclerView` creates
        // no child rows until it is laid out, and `getChildAt(0)` would otherwise be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The first row is the bound card, and its shown number ends with the last four digits of
        // 6222020000001234.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_card_no)).getText().toString().endsWith("1234"));
        list.getChildAt(0).performClick();
        // The wait needs a dialog that contains `tv_confirm`, not just any latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Deletion removes the card on the code server as well as from the list.
        assertEquals(0, codeServer.accounts.get(account.loginAccountId).cards.size());
    }
}
