/*
 * Walks from the add-card row of MyBankCardActivity to BindBankCardActivity and fills in the form.
 * It then checks that the next step opens XianCommonWebActivity and leaves the card number with
 * the code server. The test extends PayChannelTestBase, from which signIn, row, server and codes
 * come.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.xiansubway.CardStore;
import com.fenvolin.xiansubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

/** A card holder adds a bank card from My bank cards: the form goes to UnionPay and its signing page opens. */
@RunWith(RobolectricTestRunner.class)
public class BindBankCardActivityTest extends PayChannelTestBase {
    @Test
    public void bindFormOpensUnionSigningPage() throws Exception {
        signIn("13900000543");
        // The ride added on the server yields a card number, which is stored locally through
        // CardStore before the bank card screen is built.
        CardStore.saveCardNo(server.addRide("13900000543", "小寨", "钟楼", 200));
        MyBankCardActivity cards = Robolectric.buildActivity(MyBankCardActivity.class).setup().get();
        RecyclerView list = cards.findViewById(R.id.rv_bank_card);
        // Row 0 of the list holds the add-card entry, and its click records the Intent for the
        // bind screen.
        row(list, 0).findViewById(R.id.rl_add_bank_card).performClick();
        Intent bind = shadowOf(cards).getNextStartedActivity();

        BindBankCardActivity activity = Robolectric.buildActivity(BindBankCardActivity.class, bind).setup().get();
        ((EditText) activity.findViewById(R.id.edt_name)).setText("赵六");
        ((EditText) activity.findViewById(R.id.edt_id_no)).setText("610102199001011234");
        ((EditText) activity.findViewById(R.id.edt_bank_card)).setText("6222020000009999");
        ((EditText) activity.findViewById(R.id.edt_phone_num)).setText("13900000543");
        activity.findViewById(R.id.btn_next).performClick();
        // The form screen finishes once the bind request is answered; the wait covers that reply.
        SiteInformationActivityTest.waitFor(activity::isFinishing);

        assertEquals(XianCommonWebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The entered bank card number is kept as the pending card, under accNo, in the code
        // server's account keyed by A followed by the phone number.
        assertEquals("6222020000009999", codes.accounts.get("A13900000543").pendingCard.get("accNo"));
    }
}
