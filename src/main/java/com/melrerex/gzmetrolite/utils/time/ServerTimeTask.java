/*
 * Sends a HEAD request to the API base URL on a new thread and passes the response's Date header
 * to ServerTimeClock.sync. Each execute starts its own thread, and a failure is only logged, which
 * leaves the clock unsynced.
 */
package com.melrerex.gzmetrolite.utils.time;

import android.content.Context;

import com.melrerex.gzmetrolite.contract.APIConfig;
import com.melrerex.gzmetrolite.utils.MLog;

import java.net.HttpURLConnection;
import java.net.URL;

/** Reads the server's Date header once in the background and syncs {@link ServerTimeClock}. */
public class ServerTimeTask {
    private final Context context;

    public ServerTimeTask(Context context) {
        this.context = context.getApplicationContext();
    }

    public void execute() {
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(APIConfig.getBaseUrl()).openConnection();
                conn.setRequestMethod("HEAD");
                conn.setConnectTimeout(5000);
                // getDate returns 0 when the Date header is missing, and the check below skips
                // that case.
                long date = conn.getDate();
                conn.disconnect();
                if (date > 0) ServerTimeClock.sync(date);
            } catch (Exception e) {
                MLog.exception(e);
            }
        }, "ServerTimeTask").start();
    }
}
