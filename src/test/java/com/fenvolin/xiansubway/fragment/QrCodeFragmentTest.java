package com.fenvolin.xiansubway.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.activity.SettingsActivityTest;
import com.jalrodex.TQR.ridingcodelib.OnRidingCodeListener;
import com.jalrodex.TQR.ridingcodelib.RidingCode;
import com.jalrodex.TQR.ridingcodelib.model.info.ResultDataInfo;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import standin.code.AccountCodeServer;
import standin.old.OldApiServer;

/** A signed-in user whose ride-code account is open sees a ride code on the ride code tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class QrCodeFragmentTest {
    private OldApiServer server;
    private AccountCodeServer partner;

    @After
    public void tearDown() {
        System.clearProperty("old.api.url");
        System.clearProperty("code.api.url");
        if (server != null) server.close();
        if (partner != null) partner.stop();
    }

    private static String await(Consumer<OnRidingCodeListener> call) throws Exception {
        CompletableFuture<String> done = new CompletableFuture<>();
        call.accept(new OnRidingCodeListener() {
            public void onSuccess(String code, String msg, String data) { done.complete(code); }
            public void onFail(String code, String msg) { done.complete(code); }
        });
        return done.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void openedAccountSeesItsRideCode() throws Exception {
        partner = new AccountCodeServer().start();
        System.setProperty("code.api.url", partner.url());
        server = SettingsActivityTest.login("13900000611");
        String userId = UserSession.getAccountId();
        partner.openAccount(userId, "13900000611").channel("1").open = true;
        // The account opened on this phone: its code key imported and the issuer's grant for Alipay.
        RidingCode sdk = RidingCode.getInstance(RuntimeEnvironment.getApplication());
        sdk.riseRidingCode(userId);
        assertEquals("00000", await(sdk::updateKeyData));
        ResultDataInfo body = sdk.updateCardIssuerSignBodyDataWithCustomContent(userId, "{\"payChannel\":1}");
        assertEquals("00000", await(l -> sdk.updateCardIssuerDataWithCustomContent(body.getSignParamData(),
                partner.issuerSign(body.getSignBodyData()), AccountCodeServer.APP_SIGN_KEY, l)));

        Intent rideTab = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(HomeActivity.NAVIGATE_TAB_NAME, HomeActivity.SUBWAY_TAB);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, rideTab).setup().get();
        View code = home.findViewById(R.id.ll_code_container);
        SiteInformationActivityTest.waitFor(() -> code.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, code.getVisibility());
        assertNotNull(((ImageView) home.findViewById(R.id.qrcode)).getDrawable());
        assertNull(home.findViewById(R.id.card_top_view).findViewById(R.id.tv_card_state));
    }
}
