/*
 * Runs Downloader against a local HttpServer and checks its callback contract. onComplete hands
 * over the finished file and onProgress reports percentages. A response without a length never
 * yields negative progress. Each test waits on a latch released by both onComplete and onError,
 * then checks what the callbacks stored.
 */
package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The update job's download: the file lands whole, with progress reaching 100. */
@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {
    /**
     * Each test gets a fresh folder, removed afterwards, so the two downloads never share a file.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void downloadsFileWithProgress() throws Exception {
        byte[] body = new byte[10000];
        // Bytes follow i mod 256, so a reordered or cut file fails the byte comparison.
        for (int i = 0; i < body.length; i++) body[i] = (byte) i;
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", ex -> {
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            CountDownLatch done = new CountDownLatch(1);
            // One-slot arrays let the anonymous callback store values, since Java inner classes
            // capture only effectively final locals.
            File[] result = new File[1];
            int[] last = new int[1];
            Downloader.INSTANCE.download("http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk",
                    tmp.getRoot().getPath() + "/dl", "newApp.apk", new Downloader.DownloadCallback() {
                        public void onProgress(int progress, long total) { last[0] = progress; }
                        public void onComplete(File file) { result[0] = file; done.countDown(); }
                        public void onError(IOException e) { done.countDown(); }
                    });
            // The wait is bounded, and the checks run even after a timeout.
            done.await(20, TimeUnit.SECONDS);
            // With a known length, the last report must reach exactly 100.
            assertEquals(100, last[0]);
            assertArrayEquals(body, Files.readAllBytes(result[0].toPath()));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void unknownLengthGivesNoNegativeProgress() throws Exception {
        byte[] body = new byte[10000];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", ex -> {
            ex.sendResponseHeaders(200, 0); // chunked: no Content-Length
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            CountDownLatch done = new CountDownLatch(1);
            // Starts at 0, so any negative report lowers it and fails the check.
            int[] min = {0};
            File[] result = new File[1];
            Downloader.INSTANCE.download("http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk",
                    tmp.getRoot().getPath() + "/dl", "newApp.apk", new Downloader.DownloadCallback() {
                        public void onProgress(int progress, long total) { min[0] = Math.min(min[0], progress); }
                        public void onComplete(File file) { result[0] = file; done.countDown(); }
                        public void onError(IOException e) { done.countDown(); }
                    });
            done.await(20, TimeUnit.SECONDS);
            assertEquals(0, min[0]);
            // Without a length, the file must still be written in full, all 10,000 bytes.
            assertEquals(body.length, result[0].length());
        } finally {
            server.stop(0);
        }
    }
}
