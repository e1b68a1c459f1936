/*
 * Builds one shared OkHttpClient and turns Retrofit service interfaces into proxies that send
 * their calls through it. The singleton from getInstance creates the client once, so every proxy
 * shares its timeouts and interceptors. The indexed get caches one proxy per interface name. The
 * createRetrofit overloads build a new Retrofit and proxy on each call, using either the
 * transit.api.url system property (with a fallback) or a host the caller passes in.
 */
package com.fenvolin.common.network

import androidx.collection.ArrayMap
import com.fenvolin.common.api.ICommonApi
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.constants.AppConfig
import java.util.concurrent.TimeUnit
import com.ashokvarma.gander.GanderInterceptor
import kotlin.reflect.KClass
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * @description: 网络请求
 */
class ApiClient private constructor() {
    /**
     * Cache for get, keyed by the interface's qualified class name; values are Retrofit proxies
     * that are cast back to the requested type on read.
     */
    private val services = ArrayMap<String, Any>()

    /**
     * Built during construction, which also constructs ParameterInterceptor; both read
     * BaseApp.appContext, so the app context must be set before the first getInstance call.
     */
    private var client: OkHttpClient = initOKHttpClient()

    /**
     * 初始化okHttpClient
     */
    private fun initOKHttpClient(): OkHttpClient {
        val interceptor = HttpLoggingInterceptor()
        // Application interceptors run in the order added, so TokenInterceptor runs first and its
        // proceed call passes through ParameterInterceptor, and the debug loggers come last and
        // see the request with the common parameters already added.
        val builder = OkHttpClient().newBuilder()
            .readTimeout(15, TimeUnit.SECONDS)
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS).addInterceptor(TokenInterceptor())
            .addInterceptor(ParameterInterceptor())
        if (AppConfig.IS_DEBUG) {
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            builder.addInterceptor(interceptor)
            val ganderInterceptor = GanderInterceptor(BaseApp.appContext)
            ganderInterceptor.showNotification(true)//打开通知,主要看里面的内容
            builder.addInterceptor(ganderInterceptor)
        }
        return builder.build()
    }

    /**
     * 获取网络请求服务
     */
    operator fun <T : ICommonApi> get(apiService: KClass<T>): T {
        // qualifiedName is null for local or anonymous classes, so such a class fails here with a
        // null pointer exception.
        val key = apiService.qualifiedName!!
        if (!services.containsKey(key)) {
            services[key] = createRetrofit(apiService)
        }
        return services[key] as T
    }

    /**
     * 创建指定的接口请求
     */
    fun <T> createRetrofit(apiInterface: Class<T>): T {
        val builder = Retrofit.Builder()
            .baseUrl(System.getProperty("transit.api.url", "https://api.transit.example"))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create())
        return builder
            .client(client)
            .build()
            .create(apiInterface)
    }

    /**
     * 创建指定的接口请求
     */
    fun <T : Any> createRetrofit(apiInterface: KClass<T>): T {
        val builder = Retrofit.Builder()
            .baseUrl(System.getProperty("transit.api.url", "https://api.transit.example"))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create())
        return builder
            .client(client)
            .build()
            .create(apiInterface.java)
    }

    /**
     * 创建指定的接口请求
     */
    fun <T : Any> createRetrofit(apiInterface: KClass<T>, host: String): T {
        // Unlike get, this proxy is not cached; Retrofit rejects a host whose path does not end
        // with a slash.
        val builder = Retrofit.Builder()
            .baseUrl(host)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create())
        return builder
            .client(client)
            .build()
            .create(apiInterface.java)
    }

    companion object {
        @Volatile
        private var instance: ApiClient? = null

        private fun setInstance(client: ApiClient) {
            instance = client
        }

        /**
         * The volatile field lets the unlocked first check skip the lock once an instance exists,
         * and the second check inside the lock stops two threads that both saw null from each
         * building a client.
         */
        fun getInstance(): ApiClient {
            if (instance == null) {
                synchronized(ApiClient::class.java) {
                    if (instance == null) {
                        instance = ApiClient()
                    }
                }
            }
            return instance!!
        }
    }
}
