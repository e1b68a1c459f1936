/*
 * Checks that ParameterInterceptor adds the device model and manufacturer as query parameters to
 * an outgoing request. A second interceptor placed after it records the URL it receives and
 * answers with an empty 200 response, so the call never reaches the network.
 */
package com.fenvolin.common.network;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import com.fenvolin.common.base.BaseApp;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Every request carries the common parameters: the phone's model and its maker each under their own name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class ParameterInterceptorTest {
    @Test
    public void requestCarriesModelAndMaker() throws Exception {
        AtomicReference<HttpUrl> sent = new AtomicReference<>();
        // Interceptors run in the order they are added, so the recording one sees the URL after
        // ParameterInterceptor has changed it.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ParameterInterceptor())
                .addInterceptor(chain -> {
                    sent.set(chain.request().url());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create("", null)).build();
                })
                .build();
        // The response is closed to release its body; only the recorded URL is checked.
        client.newCall(new Request.Builder().url("http://127.0.0.1/app/notice").build()).execute().close();

        assertEquals(Build.MODEL, sent.get().queryParameter("phoneModel"));
        assertEquals(Build.MANUFACTURER, sent.get().queryParameter("phoneManufacturer"));
    }
}
