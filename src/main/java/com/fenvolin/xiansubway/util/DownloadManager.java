/*
 * One shared instance runs each download on a new thread through a single OkHttpClient and posts
 * every callback to the main looper. The file is named after the URL's last path segment, and the
 * body is streamed into it with a progress report after each chunk, then success is reported. Any
 * failure becomes onFailure, including a non-2xx status or a folder that cannot be created.
 */
package com.fenvolin.xiansubway.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a URL into a folder (file named after the URL's last path part) off the UI thread;
 * the listener hears on the main thread.
 */
public final class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface DownloadListener {
        void onSuccess(File file);

        void onProgress(long current, long total);

        void onFailure();
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void download(String url, String dir, DownloadListener listener) {
        new Thread(() -> {
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) throw new java.io.IOException("HTTP " + response.code());
                File folder = new File(dir);
                if (!folder.exists() && !folder.mkdirs()) throw new java.io.IOException("no folder " + dir);
                // A URL ending in …/app.apk?v=2 gives app.apk; one ending in '/' gives an empty
                // name, which becomes download.
                String name = url.substring(url.lastIndexOf('/') + 1);
                if (name.contains("?")) name = name.substring(0, name.indexOf('?'));
                File file = new File(folder, name.isEmpty() ? "download" : name);
                // total is -1 when the response carries no length, and the listener receives it as
                // is.
                long total = response.body().contentLength();
                long current = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        current += n;
                        // The lambda needs a final copy of the changing counter; each read posts
                        // one progress callback, so large files queue many of them.
                        long done = current;
                        main.post(() -> listener.onProgress(done, total));
                    }
                }
                main.post(() -> listener.onSuccess(file));
            } catch (Exception e) {
                main.post(listener::onFailure);
            }
        }).start();
    }
}
