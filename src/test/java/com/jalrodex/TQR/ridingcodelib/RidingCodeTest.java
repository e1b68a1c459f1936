/*
 * Drives the riding-code flow end to end against a local AccountCodeServer. The test opens a
 * withholding channel through AccountCode, then uses RidingCode to import a key, submit an
 * issuer-signed body and produce a code that the server verifies. Each test gets a fresh server
 * whose URL is published in the code.api.url system property: setUp sets it before any SDK call,
 * and tearDown clears it before stopping the server. The await helper turns listener callbacks
 * into a blocking result, and both listener adapters complete the future on success and on
 * failure, so every assertion sees a result code.
 */
package com.jalrodex.TQR.ridingcodelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.ridingcodelib.model.info.ResultDataInfo;
import com.jalrodex.TQR.ridingcodelib.model.info.ResultRidingCode;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.code.AccountCodeServer;

/** The SDK's job: open a deduction channel, import a key, get the issuer's grant, make a riding code a gate accepts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RidingCodeTest {
    private AccountCodeServer server;

    @Before
    public void setUp() throws Exception {
        // start() yields the running server, and the test calls into it later for openAccount,
        // signWithhold, issuerSign and verifyRidingCode.
        server = new AccountCodeServer().start();
        System.setProperty("code.api.url", server.url());
    }

    @After
    public void tearDown() {
        // The property is JVM-wide, so it is cleared to keep this server's URL from reaching other
        // test classes.
        System.clearProperty("code.api.url");
        server.stop();
    }

    /**
     * Creates the future, lets the call start the async operation with it, then blocks for up to
     * 10 seconds. If a listener never fires, the wait ends in a TimeoutException and the test
     * fails instead of hanging.
     */
    private static String await(java.util.function.Consumer<CompletableFuture<String>> call) throws Exception {
        CompletableFuture<String> result = new CompletableFuture<>();
        call.accept(result);
        return result.get(10, TimeUnit.SECONDS);
    }

    /**
     * Both callbacks complete with the result code only, so a refusal such as 30102 reaches the
     * assertion as a value rather than an exception. msg and data are ignored.
     */
    private static OnRidingCodeListener riding(CompletableFuture<String> f) {
        return new OnRidingCodeListener() {
            public void onSuccess(String code, String msg, String data) { f.complete(code); }
            public void onFail(String code, String msg) { f.complete(code); }
        };
    }

    /**
     * Success yields the code, a ':' and the data, so the sign URL from openWithhold can be
     * checked after the code, e.g. 00000:<url>/withhold/1?... Failure yields the code alone.
     */
    private static OnAccountCodeListener account(CompletableFuture<String> f) {
        return new OnAccountCodeListener() {
            public void onSuccess(String code, String msg, Object data) { f.complete(code + ":" + data); }
            public void onFail(String code, String msg) { f.complete(code); }
        };
    }

    @Test
    public void ridingCodeIsMadeAndAcceptedByTheGate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.openAccount("7001", "13900007001");
        AccountCode accountCode = AccountCode.getInstance(app);
        RidingCode ridingCode = RidingCode.getInstance(app);

        // Alipay withholding: a sign URL; the channel opens only when the user signs.
        String opened = await(f -> accountCode.openWithhold("7001", "xl://golden:8888/pay_agent", "1", "1", account(f)));
        // Only the part before '?' is compared, because this test does not fix the query of the
        // sign URL. If there were no '?', indexOf would return -1 and substring would throw.
        assertEquals("00000:" + server.url() + "/withhold/1", opened.substring(0, opened.indexOf('?')));
        server.signWithhold("7001", "1");

        // With no key imported, the call answers 00003. After updateKeyData it answers 00004 until
        // the issuer grant is stored. The two calls therefore pin the order: key first, grant
        // second.
        assertEquals("00003", ridingCode.riseRidingCode("7001").getResultCode());
        assertEquals("00000", await(f -> ridingCode.updateKeyData(riding(f))));
        assertEquals("00004", ridingCode.riseRidingCode("7001").getResultCode());

        ResultDataInfo body = ridingCode.updateCardIssuerSignBodyDataWithCustomContent("7001", "{\"payChannel\":1}");
        // A forged issuer signature is refused with 30102. The genuine one that follows succeeds
        // on the same sign param data, so a refusal leaves the body usable.
        assertEquals("30102", await(f -> ridingCode.updateCardIssuerDataWithCustomContent(body.getSignParamData(),
                "forged", AccountCodeServer.APP_SIGN_KEY, riding(f))));
        assertEquals("00000", await(f -> ridingCode.updateCardIssuerDataWithCustomContent(body.getSignParamData(),
                server.issuerSign(body.getSignBodyData()), AccountCodeServer.APP_SIGN_KEY, riding(f))));

        ResultRidingCode code = ridingCode.riseRidingCode("7001");
        assertEquals("00000", code.getResultCode());
        // verifyRidingCode returns the account id the code was made for, and null once the code is
        // no longer accepted.
        assertEquals("7001", server.verifyRidingCode(code.getRidingCode()));
        // A new key voids the codes made with the old one.
        assertEquals("00000", await(f -> ridingCode.updateKeyData(riding(f))));
        assertNull(server.verifyRidingCode(code.getRidingCode()));
    }
}
