// Stand-in for the Gander HTTP inspector (not on Maven Central): requests pass through unrecorded.
package com.ashokvarma.gander;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class GanderInterceptor implements Interceptor {
    public GanderInterceptor(Context context) {
    }

    public GanderInterceptor showNotification(boolean show) {
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Proceeds unrecorded, unlike Gander, which stores each call for its inspector.
        return chain.proceed(chain.request());
    }
}
