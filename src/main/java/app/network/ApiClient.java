/*
 * Holds the process-wide HTTP setup. init configures the shared RetrofitClient with a body-level
 * logger, and the ApiService proxy is built lazily on the first getApiService call. init must run
 * before that first call, because createService needs the Retrofit instance that initialize
 * builds.
 */
package app.network;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.util.LogUtilsKt;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 网络请求类
 */
public final class ApiClient {
    /**
     * All three static names point at the same single object.
     */
    public final static ApiClient instance = new ApiClient();
    public final static ApiClient Companion = instance;
    public final static ApiClient INSTANCE = instance;

    private ApiClient() {

    }

    public final static RetrofitClient httpClient = new RetrofitClient();

    /**
     * Kotlin's lazy runs ApiServiceProvider once and afterwards returns the cached proxy.
     */
    public final static Lazy<ApiService> serviceLazy = LazyKt.lazy(ApiServiceProvider.instance);

    public final ApiService resolveApiService() {
        return serviceLazy.getValue();
    }

    public final ApiService getApiService() {
        return resolveApiService();
    }

    public final void init() {
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor(new HttpLogger());
        logger.level(HttpLoggingInterceptor.Level.BODY);
        // Logs full request and response bodies through HttpLogger, with the value of the token
        // header masked in the output.
        logger.redactHeader("token");
        // The base URL comes from the system property when it is set. Mask 4 tells
        // initialize$default to ignore the 0L and use its 5-second timeout.
        RetrofitClient.initialize$default(httpClient, System.getProperty("xian.api.url", "https://api.example/"),
                CollectionsKt.arrayListOf(new Interceptor[]{logger}), 0L, 4, null);
    }

    private static final class ApiServiceProvider extends Lambda<ApiService> implements Function0<ApiService> {
        public final static ApiServiceProvider instance = new ApiServiceProvider();

        private ApiServiceProvider() {
            super(0);
        }

        @Override
        public final ApiService invoke() {
            return httpClient.createService(ApiService.class);
        }
    }

    private static final class HttpLogger implements HttpLoggingInterceptor.Logger {
        public HttpLogger() {
        }

        @Override
        public void log(String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            LogUtilsKt.logInfoWithTag(message, "http");
        }
    }
}
