package com.fenvolin.xiansubway.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.xiansubway.ApiClient;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.model.ApiV2AppUserLoginPostReq;
import com.fenvolin.xiansubway.model.LoginAndRegisterResDtoResult;
import com.fenvolin.xiansubway.model.LoginReqDto;
import com.fenvolin.xiansubway.util.AppDataHelper;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import standin.old.OldApiServer;

/** A vendor channel's registration reaches the receiver, which binds its token to the signed-in account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class XiaoMiPushReceiverTest {
    private OldApiServer server;

    /**
     * A fresh server for each test, its URL exported before any app code builds requests.
     */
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

    /**
     * Builds a Xiaomi command result: command "register", a numeric result code, and the token as
     * the only argument; the test uses 0 for success.
     */
    private Intent register(String token, long resultCode) {
        return new Intent(PushMessageReceiver.ACTION_COMMAND).putExtra("command", "register")
                .putExtra("resultCode", resultCode)
                .putStringArrayListExtra("arguments", new ArrayList<>(Arrays.asList(token)));
    }

    @Test
    public void registrationBindsTokenToAccount() throws Exception {
        okhttp3.OkHttpClient http = new okhttp3.OkHttpClient();
        // The body is rebuilt on each pass, so the registration call carries the code that the
        // first call made the server issue; responses are closed to release connections.
        for (String path : new String[]{"api/v1/app/verificationcode", "api/v2/app/user/register"}) {
            http.newCall(new okhttp3.Request.Builder().url(server.url() + path).post(okhttp3.RequestBody.create(
                    "{\"mobile\":\"13900000000\",\"password\":\"pw\",\"verifyCode\":\"" + server.lastCode("13900000000") + "\"}",
                    okhttp3.MediaType.get("application/json"))).build()).execute().close();
        }
        ApiV2AppUserLoginPostReq login = new ApiV2AppUserLoginPostReq();
        login._requestBody = new LoginReqDto();
        login._requestBody.mobile = "13900000000";
        login._requestBody.password = "pw";
        LoginAndRegisterResDtoResult result = ApiClient.getInstance().execute(login);
        UserSession.saveLoginInfo(result.data);
        // A JPush token already saved is expected to be uploaded together with the vendor token.
        AppDataHelper.saveJPushToken("jp-1");

        // A nonzero result code comes first; only the later, successful token may end up bound
        // under "3".
        new XiaoMiPushReceiver().onReceive(RuntimeEnvironment.getApplication(), register("xm-failed", 70000001));
        new XiaoMiPushReceiver().onReceive(RuntimeEnvironment.getApplication(), register("xm-42", 0));

        Map<String, String> bound = server.pushTokens("13900000000");
        // Up to 100 polls of 50 ms each, about five seconds, since binding finishes after
        // onReceive returns.
        for (int i = 0; i < 100 && !bound.containsKey("3"); i++) {
            Thread.sleep(50);
            bound = server.pushTokens("13900000000");
        }
        assertEquals("xm-42", bound.get("3"));
        assertEquals("jp-1", bound.get("jpush"));
        // The upload flag can be set after the server already holds the tokens, so it is polled
        // separately within the same bound.
        for (int i = 0; i < 100 && !AppDataHelper.isTokenUploaded(); i++) Thread.sleep(50);
        assertTrue(AppDataHelper.isTokenUploaded());
    }
}
