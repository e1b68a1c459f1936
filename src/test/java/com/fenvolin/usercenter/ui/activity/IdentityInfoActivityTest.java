package com.fenvolin.usercenter.ui.activity;

import static com.fenvolin.usercenter.ui.activity.ModifyPasswordActivityTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.xiansubway.R;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.transit.TransitStandIn;

/** Real-name info: the saved record is loaded from the backend and shown masked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class IdentityInfoActivityTest {
    private TransitStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new TransitStandIn().start();
        System.setProperty("transit.api.url", server.url());
    }

    @After
    public void tearDown() {
        ModifyPasswordActivityTest.logout();
        System.clearProperty("transit.api.url");
        server.stop();
    }

    @Test
    public void savedRecordShowsMasked() throws Exception {
        TransitStandIn.Account account = ModifyPasswordActivityTest.login(server, "13900000131");
        // `realInfo` is replaced before `buildActivity`, because the page requests the record
        // while it is being set up.
        account.realInfo = new HashMap<>();
        account.realInfo.put("fullName", "王小明");
        account.realInfo.put("identityNumber", "610102199001011234");

        IdentityInfoActivity activity = Robolectric.buildActivity(IdentityInfoActivity.class).setup().get();

        TextView name = activity.findViewById(R.id.tv_name);
        // The name view starts empty and is filled only when the backend response arrives, so its
        // length shows that the load finished.
        waitFor(() -> name.getText().length() > 0);
        // Every character but the last is masked: three characters give two stars and the last
        // one, so 王小明 becomes **明.
        assertEquals("**明", name.getText().toString());
        // The 18-digit number keeps only its first and last digits, with the 16 between them
        // turned into stars.
        assertEquals("6****************4", ((TextView) activity.findViewById(R.id.tv_id_card_no)).getText().toString());
    }
}
