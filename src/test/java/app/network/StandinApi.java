package app.network;

import java.io.IOException;

import standin.MetroApiServer;

/**
 * One stand-in backend per test JVM: ApiClient builds its service once, from the base URL that
 * xian.api.url gives when it is first used, so every test that goes through ApiClient shares it.
 */
public final class StandinApi {
    private static MetroApiServer server;

    public static synchronized MetroApiServer server() throws IOException {
        if (server == null) {
            server = MetroApiServer.start(0);
            System.setProperty("xian.api.url", server.url());
            ApiClient.instance.init();
        }
        return server;
    }
}
