package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.fenvolin.xiansubway.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.old.OldApiServer;

/** Account security shows the signed-in number masked and leads to the password change; the phone-number screen's confirm closes it. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityActivityTest {
    private OldApiServer server;

    @After
    public void tearDown() {
        System.clearProperty("old.api.url");
        if (server != null) server.close();
    }

    @Test
    public void showsMaskedNumberAndOpensPasswordChange() throws Exception {
        server = SettingsActivityTest.login("13900000547");
        AccountSecurityActivity activity = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        assertEquals("139****0547", ((TextView) activity.findViewById(R.id.tv_phone_num)).getText().toString());

        activity.findViewById(R.id.ll_modify_password).performClick();

        assertEquals(ModifyPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void modifyPhoneNumConfirmCloses() {
        ModifyPhoneNumActivity activity = Robolectric.buildActivity(ModifyPhoneNumActivity.class).setup().get();
        activity.findViewById(R.id.btn_confirm).performClick();
        assertTrue(activity.isFinishing());
    }
}
