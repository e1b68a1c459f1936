/*
 * Checks the whole request path of the Retrofit client against a local HttpServer. The handler
 * records the appId and token headers. The client is built with a token already in UserSession. A
 * suspend call from ApiService is run to completion and its JSON envelope is parsed.
 */
package app.network;

import static org.junit.Assert.assertEquals;

import app.util2.UserSession;
import bridato.metro.xian.data.ResponseData;
import bridato.metro.xian.data.StationListBean;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The network layer: the Java ApiService runs as suspend calls, with the app's headers and the session token. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {
    @Test
    public void stationsCallCarriesHeadersAndParsesEnvelope() throws Exception {
        // Filled on the server's thread and read only after runBlocking returns.
        Map<String, String> seen = new HashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/apps/v1/api/parameter/station/YOUR_APP_ID", ex -> {
            seen.put("appId", ex.getRequestHeaders().getFirst("appId"));
            seen.put("token", ex.getRequestHeaders().getFirst("token"));
            byte[] body = "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"lineNo\":\"1\",\"lineName\":\"1号线\",\"colour\":\"#1E6BB8\"}]}"
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            // The token is set before the service is created. It is reset in finally so other
            // tests start without it.
            UserSession.instance.setToken("t-123");
            RetrofitClient client = new RetrofitClient();
            client.initialize("http://127.0.0.1:" + server.getAddress().getPort() + "/", new ArrayList<>(), 5);
            ApiService service = client.createService(ApiService.class);
            @SuppressWarnings("unchecked")
            ResponseData<ArrayList<StationListBean>> rsp = (ResponseData<ArrayList<StationListBean>>)
                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> service.getStations(cont));
            assertEquals(200, rsp.getCode());
            // The items inside data are parsed into StationListBean, not just the envelope's code.
            assertEquals("1号线", rsp.getData().get(0).getLineName());
            assertEquals("YOUR_APP_ID", seen.get("appId"));
            assertEquals("t-123", seen.get("token"));
        } finally {
            UserSession.instance.setToken("");
            server.stop(0);
        }
    }
}
