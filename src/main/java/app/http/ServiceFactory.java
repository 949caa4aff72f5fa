/*
 * Creates a Retrofit implementation of a service interface for a base URL. Each call builds a new
 * OkHttpClient with 120-second read and connect timeouts, a disk cache in the app cache directory,
 * body logging and a RequestInterceptor. It then builds a Retrofit that converts with Gson and
 * adapts calls to RxJava2 types.
 */
package app.http;

import android.content.Context;

import app.AppContext;
import app.http.interceptor.RequestInterceptor;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ServiceFactory {
    public static final ServiceFactory instance = new ServiceFactory();

    /**
     * Values are in milliseconds, so 120000 ms is 120 seconds; createService applies the unit.
     */
    public static final int CONNECT_TIME_OUT = 120000;
    public static final int READ_TIME_OUT = 120000;

    public final int getCONNECT_TIME_OUT() {
        return CONNECT_TIME_OUT;
    }

    public final int getREAD_TIME_OUT() {
        return READ_TIME_OUT;
    }

    public final <T> T createService(Class<T> clazz, String baseUrl) {
        if (clazz == null) {
            Intrinsics.checkNotNullParameter(clazz, "clazz");
            throw null;
        }

        // Retrofit 配置
        HttpUrl httpUrl = HttpUrl.parse(baseUrl);
        // An unparsable base URL fails here, with the URL text in the message, before any client
        // is built.
        if (httpUrl == null) {
            throw new IllegalArgumentException("Illegal URL: " + baseUrl);
        }

        // okhttp builder
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs the headers and the full bodies of requests and responses.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // AppContext.mContext must be set before the first call, or Kotlin's
        // uninitialized-property exception is thrown.
        Context appContext = AppContext.mContext;
        if (appContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        File cacheDir = appContext.getCacheDir();
        // 100 * 1024 * 1024 = 104,857,600 bytes, kept in a "cache" subfolder of the app cache
        // directory.
        Cache cache = new Cache(new File(cacheDir,"cache"), 100 * 1024 * 1024);

        // 超时、缓存、拦截器配置
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder
                .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .cache(cache);
        // Application interceptors run in the order they are added. The logger therefore sees each
        // request before RequestInterceptor handles it and each response after.
        okHttpClientBuilder.addInterceptor(httpLoggingInterceptor);
        okHttpClientBuilder.addInterceptor(new RequestInterceptor());

        OkHttpClient okHttpClient = okHttpClientBuilder.build();
        Intrinsics.checkExpressionValueIsNotNull(okHttpClient, "okHttpClient.build()");
        // Retrofit asks the RxJava2 adapter first; its own built-in converters come before Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(httpUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(clazz);
    }
}
