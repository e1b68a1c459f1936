/*
 * Provides the Api implementation for the city configured in the SDK. A static initialiser builds
 * a single OkHttpClient with 10-second timeouts and a debug logging interceptor, then four
 * Retrofit instances that share it and differ only in base URL. Each city's Api proxy is created
 * lazily on first use and cached in a volatile static field. getApi reads the city code from the
 * SDK config on every call, so changing the config switches which cached proxy callers receive.
 */
package org.bridato.zyhmetrosdk.network;

import android.os.SystemClock;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.bridato.zyhmetrosdk.app.AppConstants;
import org.bridato.zyhmetrosdk.utils.AppUtils;
import org.bridato.zyhmetrosdk.utils.LogExKt;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkManager {
    /**
     * Single instance; every other member state is static and built at class load.
     */
    public static final NetworkManager INSTANCE = new NetworkManager();
    /**
     * One Retrofit per city base URL, all set once in the static block.
     */
    private static final Retrofit mRetrofitCD;
    private static final Retrofit mRetrofitXA;
    private static final Retrofit mRetrofitZZ;
    private static final Retrofit mRetrofitTY;
    /**
     * Starts null and is filled on the first getApi call that selects this city.
     */
    private static volatile Api mApiCD;
    private static volatile Api mApiXA;
    private static volatile Api mApiZZ;
    private static volatile Api mApiTY;
    /**
     * Used only to decode the logged response body, whatever charset the server declares.
     */
    static final Charset mCharset = Charset.forName("UTF-8");

    static {
        // All four Retrofit instances share this client, so they also share its connection pool,
        // interceptor and timeouts.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        long startNs = 0L;
                        if (AppConstants.isDebug) {
                            // elapsedRealtime returns milliseconds, so the difference below is
                            // already in ms despite the variable name.
                            startNs = SystemClock.elapsedRealtime();
                            LogExKt.logI("---> " + request.url() + "\nheader=" + request.headers(), "http");
                        }
                        Response response = chain.proceed(request);
                        if (AppConstants.isDebug) {
                            long tookMs = SystemClock.elapsedRealtime() - startNs;
                            LogExKt.logI("<--- " + response.code() + " " + response.request().url() + " " + tookMs + "ms", "http");
                            ResponseBody body = response.body();
                            BufferedSource source = body != null ? body.source() : null;
                            if (source != null) {
                                // Pulls the entire body into the source's buffer so it can be
                                // logged before Retrofit reads it.
                                source.request(Long.MAX_VALUE);
                            }
                            Buffer buffer = source != null ? source.getBuffer() : null;
                            // Reading a clone leaves the original buffer intact, so the converter
                            // still sees the full body; reading the buffer directly would consume
                            // it and Retrofit would decode an empty body.
                            Buffer clone = buffer != null ? buffer.clone() : null;
                            // A missing body logs as "body=null".
                            LogExKt.logI("body=" + (clone != null ? clone.readString(mCharset) : null), "http");
                        }
                        return response;
                    }
                })
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .build();

        // Building fails with an IllegalArgumentException if a base URL does not end in '/', which
        // would make class loading of this manager fail.
        Retrofit build = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(AppUtils.getXABaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mRetrofitXA = build;
        build = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(AppUtils.getCDBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mRetrofitCD = build;
        build = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(AppUtils.getZZBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mRetrofitZZ = build;
        build = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(AppUtils.getTYBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mRetrofitTY = build;
    }

    private NetworkManager() {
    }

    /**
     * The first null check creates and stores the proxy, so the second read finds it set and
     * returns it.
     */
    private Api getApiXA() {
        Api api = mApiXA;
        if (api == null) {
            synchronized (Api.class) {
                mApiXA = mRetrofitXA.create(Api.class);
            }
        }
        api = mApiXA;
        if (api == null) {
            synchronized (Api.class) {
                Api newApi = mRetrofitXA.create(Api.class);
                mApiXA = newApi;
                api = newApi;
            }
        }
        return api;
    }

    /**
     * All four getters lock on Api.class, so creation for different cities is serialised on one
     * monitor.
     */
    private Api getApiCD() {
        Api api = mApiCD;
        if (api == null) {
            synchronized (Api.class) {
                Api newApi = mRetrofitCD.create(Api.class);
                mApiCD = newApi;
                api = newApi;
            }
        }
        return api;
    }

    private Api getApiZZ() {
        Api api = mApiZZ;
        if (api == null) {
            synchronized (Api.class) {
                Api newApi = mRetrofitZZ.create(Api.class);
                mApiZZ = newApi;
                api = newApi;
            }
        }
        return api;
    }

    private Api getApiTY() {
        Api api = mApiTY;
        if (api == null) {
            synchronized (Api.class) {
                Api newApi = mRetrofitTY.create(Api.class);
                mApiTY = newApi;
                api = newApi;
            }
        }
        return api;
    }

    /**
     * Maps "0" to XA, "1" to CD, "2" to ZZ and "3" to TY; Intrinsics.areEqual is null-safe, so a
     * null code falls through to the exception with the message "cityCode=null".
     */
    public Api getApi() {
        String cityCode = AppConstants.SDK_CONFIG.getCityCode();

        Api api;
        if (Intrinsics.areEqual("2", cityCode)) {
            api = this.getApiZZ();
        } else if (Intrinsics.areEqual("1", cityCode)) {
            api = this.getApiCD();
        } else if (Intrinsics.areEqual("0", cityCode)) {
            api = this.getApiXA();
        } else {
            if (!Intrinsics.areEqual("3", cityCode)) {
                // The leading throw lets the compiler treat this branch as ending here, although
                // sneakyThrow itself never returns.
                throw sneakyThrow(new Exception("cityCode=" + cityCode + ", 不存在对应城市，请确认"));
            }
            api = this.getApiTY();
        }

        return api;
    }

    // Throws a checked exception without declaring it in the caller's signature.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and erased at runtime, so the cast
        // never fails and the original checked Exception propagates unchanged.
        throw (T) thrown;
    }
}
