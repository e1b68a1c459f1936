/*
 * Exercises ApiClient.execute against an OldApiServer whose address is passed through the
 * old.api.url property, covering login and paged message lists. The account is first created with
 * raw OkHttp calls to the code and register paths. ApiClient then logs in, and the token it
 * returns is reused for every page request. The page helper builds one message request for a given
 * token and page number.
 */
package com.fenvolin.xiansubway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenvolin.xiansubway.model.ApiV2AppPullmessagelistbypagePostReq;
import com.fenvolin.xiansubway.model.ApiV2AppUserLoginPostReq;
import com.fenvolin.xiansubway.model.LoginReqDto;
import com.fenvolin.xiansubway.model.LoginAndRegisterResDtoResult;
import com.fenvolin.xiansubway.model.MessageListDtoCommonResult;
import com.fenvolin.xiansubway.model.PushMessageQueryDto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.old.OldApiServer;

/** The old request layer logs in and pages through the account's message centre. */
public class ApiClientTest {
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

    /**
     * Builds a fresh request on each call, with only the token and page number set in its body.
     */
    private MessageListDtoCommonResult page(String token, int pageNum) {
        ApiV2AppPullmessagelistbypagePostReq req = new ApiV2AppPullmessagelistbypagePostReq();
        req._requestBody = new PushMessageQueryDto();
        req._requestBody.loginToken = token;
        req._requestBody.pageNum = pageNum;
        return ApiClient.getInstance().execute(req);
    }

    @Test
    public void logsInAndPagesMessages() throws Exception {
        okhttp3.OkHttpClient http = new okhttp3.OkHttpClient();
        // The body string is rebuilt on each pass. The first post, to the code path, carries
        // whatever lastCode returns before any code exists; the register post then carries the
        // code issued by that first post. Replies are closed unchecked.
        for (String path : new String[]{"api/v1/app/verificationcode", "api/v2/app/user/register"}) {
            http.newCall(new okhttp3.Request.Builder().url(server.url() + path).post(okhttp3.RequestBody.create(
                    "{\"mobile\":\"13800000000\",\"password\":\"pw1\",\"verifyCode\":\"" + server.lastCode("13800000000") + "\"}",
                    okhttp3.MediaType.get("application/json"))).build()).execute().close();
        }
        // Twelve messages numbered 0 to 11 are published. With ten to a page, page 1 holds ten and
        // page 2 the remaining two.
        for (int i = 0; i < 12; i++) server.publish("13800000000", 30010, "消息" + i, "6", "内容" + i);

        ApiV2AppUserLoginPostReq login = new ApiV2AppUserLoginPostReq();
        login._requestBody = new LoginReqDto();
        login._requestBody.mobile = "13800000000";
        login._requestBody.password = "wrong";
        // A wrong password still returns a result object, carrying msg code 90001 and null data
        // rather than throwing.
        LoginAndRegisterResDtoResult refused = ApiClient.getInstance().execute(login);
        assertEquals("90001", refused.msg.code);
        assertNull(refused.data);
        login._requestBody.password = "pw1";
        LoginAndRegisterResDtoResult ok = ApiClient.getInstance().execute(login);
        assertEquals("20000", ok.msg.code);

        // The newest message comes first: row 0 is the last one published, 消息11, and it carries
        // the subway tag "6" passed to publish.
        MessageListDtoCommonResult first = page(ok.data.baseInfo.loginToken, 1);
        assertEquals(10, first.data.size());
        assertEquals("消息11", first.data.get(0).subTitle);
        assertEquals("6", first.data.get(0).messageExtDto.subwayTag);
        assertEquals(2, page(ok.data.baseInfo.loginToken, 2).data.size());
        // An unknown token also returns a result, but here the code 1001 sits on the top-level
        // code field, not under msg.
        assertEquals("1001", page("stale", 1).code);
    }
}
