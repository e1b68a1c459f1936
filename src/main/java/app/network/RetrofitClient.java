/*
 * Builds the shared OkHttp client and Retrofit instance, then creates service proxies from them.
 * initialize has to run first: it puts the header interceptor ahead of the caller's interceptors,
 * applies one timeout to connect, read and write, and plugs in a lenient Gson converter.
 * createService fails until that has happened. Each request then passes through HeaderInterceptor,
 * which adds app, version and time headers, and adds the session token when the request has none.
 */
package app.network;

import app.util2.TimeUtils;
import app.util2.UserSession;

import com.google.gson.GsonBuilder;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitClient {
    public OkHttpClient okHttpClient;
    public Retrofit retrofit;

    public static /* synthetic */ void initialize$default(RetrofitClient retrofitClient, String str, ArrayList arrayList, long j, int i, Object obj) {
        // Bit 4 of the mask marks the timeout as omitted and replaces it with 5 seconds.
        if ((i & 4) != 0) {
            j = 5;
        }
        retrofitClient.initialize(str, arrayList, j);
    }

    public final <S> S createService(Class<S> serviceClass) {
        Intrinsics.checkNotNullParameter(serviceClass, "service");
        Retrofit retrofit = this.retrofit;
        // retrofit is set only by initialize, so calling this first throws an
        // uninitialized-property error rather than a NullPointerException.
        if (retrofit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bizRetrofit");
        }
        return (S) retrofit.create(serviceClass);
    }

    public final void initialize(String baseUrl, ArrayList<Interceptor> interceptors, long j) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(interceptors, "interceptors");

        // HeaderInterceptor goes in first, so the interceptors passed in, such as ApiClient's
        // logger, see the headers it adds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor());
        Iterator<Interceptor> it = interceptors.iterator();
        while (it.hasNext()) {
            builder.addInterceptor((Interceptor) it.next());
        }
        // The same value j, in seconds, is used for all three timeouts.
        builder.connectTimeout(j, TimeUnit.SECONDS).readTimeout(j, TimeUnit.SECONDS).writeTimeout(j, TimeUnit.SECONDS);

        okHttpClient = builder.build();
        Retrofit.Builder client = new Retrofit.Builder().baseUrl(baseUrl).client(okHttpClient);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient Gson accepts some malformed JSON that strict parsing would reject.
        Retrofit build = client.addConverterFactory(GsonConverterFactory.create(gsonBuilder.setLenient().create())).build();
        Intrinsics.checkNotNullExpressionValue(build, "Retrofit.Builder()\n     …   )\n            .build()");
        this.retrofit = build;
    }

    private static final class HeaderInterceptor implements Interceptor {
        @Override
        public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
            Intrinsics.checkNotNullParameter(chain, "chain");
            Request request = chain.request();
            // addHeader appends rather than replaces, so a request that already carries appId,
            // version or timestamp ends up with two values for that header. The timestamp is read
            // for each request, in seconds.
            Request.Builder newBuilder = request.newBuilder().addHeader("appId", "YOUR_APP_ID").addHeader("version", String.valueOf(2026032401)).addHeader("timestamp", String.valueOf(TimeUtils.instance.currentTimeSeconds()));
            CharSequence headerToken = request.header("token");
            // A token already set on the request is left alone. The session token is added only
            // when the request has none and the stored token is non-empty.
            if (headerToken == null || headerToken.length() == 0) {
                String token = UserSession.instance.getToken();
                if (token.length() > 0) {
                    newBuilder.addHeader("token", token);
                }
            }
            Request b = newBuilder.build();
            return chain.proceed(b);
        }
    }
}
