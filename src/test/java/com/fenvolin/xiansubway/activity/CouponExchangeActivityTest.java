/*
 * Logs in through ApiClient on an OldApiServer and stores the result with
 * UserSession.saveLoginInfo. It then redeems a code on CouponExchangeActivity. setUp points
 * old.api.url at the server before any request, and tearDown clears the property and closes the
 * server.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.fenvolin.xiansubway.ApiClient;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.model.ApiV2AppUserLoginPostReq;
import com.fenvolin.xiansubway.model.LoginAndRegisterResDtoResult;
import com.fenvolin.xiansubway.model.LoginReqDto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import standin.old.OldApiServer;

/** A signed-in user redeems an exchange code; the coupon is the account's and the screen says so. */
@RunWith(RobolectricTestRunner.class)
public class CouponExchangeActivityTest {
    private OldApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new OldApiServer();
        System.setProperty("old.api.url", server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("old.api.url");
        server.close();
    }

    @Test
    public void redeemsCode() throws Exception {
        server.addAccount("13900000511", "pw1");
        ApiV2AppUserLoginPostReq login = new ApiV2AppUserLoginPostReq();
        login._requestBody = new LoginReqDto();
        login._requestBody.mobile = "13900000511";
        login._requestBody.password = "pw1";
        // The session saved here is the one the exchange runs under, which is why the coupon is
        // looked up under this account afterwards.
        UserSession.saveLoginInfo(ApiClient.getInstance().<LoginAndRegisterResDtoResult>execute(login).data);
        server.putExchangeCode("XM2024", "1", "乘车券");

        CouponExchangeActivity activity = Robolectric.buildActivity(CouponExchangeActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_exchange_code)).setText(" XM2024 ");
        activity.findViewById(R.id.btn_exchange).performClick();
        // The toast appears only after the reply, so the wait ends on it before the server's
        // records are checked.
        SiteInformationActivityTest.waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // The coupon is read back from the server's list for this account, whose first entry must
        // carry the name given to putExchangeCode.
        assertEquals("乘车券", server.coupons("13900000511").get(0).get("couponName").getAsString());
    }
}
