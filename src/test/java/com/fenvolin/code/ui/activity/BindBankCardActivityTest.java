/*
 * Fills the UnionPay card form, submits it, and checks that the account-code server holds the card
 * number as pending. The card's channel counts as open only after the server confirms the signing,
 * standing for the user signing on the platform's page. The servers and the logged-in user come
 * from CodeTestBase, which uses phone to create the account.
 */
package com.fenvolin.code.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.xiansubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Bind a UnionPay card: the form goes to the platform's signing page; the card counts once the user signs there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class BindBankCardActivityTest extends CodeTestBase {
    @Override
    protected String phone() {
        return "13900001605";
    }

    @Test
    public void cardFormOpensTheSigningPage() throws Exception {
        BindBankCardActivity activity = Robolectric.buildActivity(BindBankCardActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.edt_id_no)).setText("610102199001011234");
        ((EditText) activity.findViewById(R.id.edt_bank_card)).setText("6222021234567890123");
        ((EditText) activity.findViewById(R.id.edt_phone_num)).setText("13900001605");
        assertTrue(activity.findViewById(R.id.bt_next).isEnabled());
        activity.findViewById(R.id.bt_next).performClick();

        // The form finishing marks the hand-off to the signing page; the pending card is read only
        // after that.
        waitFor(activity::isFinishing);
        assertEquals("6222021234567890123", partner.accounts.get(account.loginAccountId).pendingCard.get("accNo"));
        // Channel 3 is checked only after confirmUnionCard, so it shows the signing, not the form,
        // opens it.
        assertTrue(partner.confirmUnionCard(account.loginAccountId));
        assertTrue(partner.accounts.get(account.loginAccountId).channel("3").open);
    }
}
