/*
 * Seeds one bound card into the pay-channel account through PayChannelTestBase, then opens the
 * bank card screen and deletes the card through its dialog. The check covers both the list and the
 * server-side account.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.xiansubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

/** My bank cards lists the bound UnionPay card; deleting it in its dialog unbinds it. */
@RunWith(RobolectricTestRunner.class)
public class MyBankCardActivityTest extends PayChannelTestBase {
    @Test
    public void listsAndUnbindsCard() throws Exception {
        Map<String, Object> card = new HashMap<>();
        card.put("bankName", "银联卡");
        card.put("accNo", "6222020000005678");
        card.put("cardAttr", "02");
        // signIn returns the account record whose cards list the screen loads, so the card is
        // added before the activity is built.
        signIn("13900000542").cards.add(card);
        MyBankCardActivity activity = Robolectric.buildActivity(MyBankCardActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_bank_card);
        // One card gives two rows, so the list holds one extra row besides the card. That row
        // stays after the unbind, which leaves a count of 1.
        SiteInformationActivityTest.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The card row's number text must include the last four digits, 5678.
        assertTrue(((TextView) row(list, 0).findViewById(R.id.tv_card_no)).getText().toString().contains("5678"));

        row(list, 0).findViewById(R.id.rl_bank_card).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        SiteInformationActivityTest.waitFor(() -> list.getAdapter().getItemCount() == 1);

        assertEquals(1, list.getAdapter().getItemCount());
        // The server account stored under "A" plus the number has no cards left. This shows the
        // unbind reached the server and did not just drop a list row.
        assertTrue(codes.accounts.get("A13900000542").cards.isEmpty());
    }
}
