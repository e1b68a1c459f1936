/*
 * Serves a fixed byte body from a local HTTP server on a free loopback port, then opens the PDF
 * screen with an intent that carries that URL and a title. It checks three things: the title bar,
 * the bytes of the file the viewer loaded, and the latest toast. The server is created inside the
 * test and stopped in tearDown.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.xiansubway.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

/** An invoice PDF is downloaded and shown under the title the Flutter pages gave. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class PDFViewActivityTest {
    /**
     * Held in a field so tearDown can stop it even when an assertion fails part way through the
     * test.
     */
    private HttpServer invoices;

    @After
    public void tearDown() {
        invoices.stop(0);
    }

    @Test
    public void invoiceIsDownloadedAndShown() throws Exception {
        // The body only starts with a PDF header. The test compares raw bytes, not rendered pages.
        byte[] pdf = "%PDF-1.4 invoice".getBytes(StandardCharsets.US_ASCII);
        // Port 0 lets the system pick a free port, which getAddress().getPort() reads back when
        // the URL is built.
        invoices = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        invoices.createContext("/inv/a.pdf", exchange -> {
            // The length is the exact byte count, so the client knows where the body ends. close()
            // then ends the exchange.
            exchange.sendResponseHeaders(200, pdf.length);
            exchange.getResponseBody().write(pdf);
            exchange.close();
        });
        invoices.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFViewActivity.class)
                .putExtra("pdf_url", "http://127.0.0.1:" + invoices.getAddress().getPort() + "/inv/a.pdf")
                .putExtra("title", "开票历史");
        PDFViewActivity activity = Robolectric.buildActivity(PDFViewActivity.class, intent).setup().get();
        assertEquals("开票历史", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        PDFView view = activity.findViewById(R.id.pdf_view);
        // The download does not finish on the calling thread, so the test waits until the viewer
        // reports a loaded file before reading it.
        SiteInformationActivityTest.waitFor(() -> view.getLoadedFile() != null);
        // Reading the loaded file back shows it holds exactly the served bytes.
        assertArrayEquals(pdf, Files.readAllBytes(view.getLoadedFile().toPath()));
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
    }
}
