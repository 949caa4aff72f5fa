package app.http;

import android.content.Context;

import app.AppContext;
import app.http.interceptor.RequestInterceptor;
import app.http.ssl.HttpsConfig;
import app.http.ssl.HttpsUtils;

import com.google.gson.Gson;
import com.syrator.http.interceptor.JHttpLoggingInterceptor;

import kotlin.jvm.internal.Intrinsics;

import i.BuiltInConverters;
import i.Platform;
import retrofit2.Retrofit;
import i.Utils;
import i.v;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.internal.io.FileSystem;

/**
 * Builds a Retrofit service per call; each call makes its own OkHttpClient and Cache over the same
 * cache directory.
 */
public final class ServiceFactory {
    public static final ServiceFactory instance = new ServiceFactory();

    /**
     * Both timeouts are 120000 ms, that is 2 minutes.
     */
    public static final int CONNECT_TIME_OUT = 120000;
    public static final int READ_TIME_OUT = 120000;

    public final int getCONNECT_TIME_OUT() {
        return CONNECT_TIME_OUT;
    }

    public final int getREAD_TIME_OUT() {
        return READ_TIME_OUT;
    }

    public final <T> T createService(Class<T> tClass, String baseUrl) {
        HttpsUtils.SSLParams sslParams = null;
        if (tClass == null) {
            Intrinsics.checkNotNullParameter(tClass, "clazz");
            throw null;
        }

        // Retrofit 配置
        Platform platform = Platform.a;
        List converterFactories = new ArrayList<>();
        List callAdapterFactories = new ArrayList<>();
        // Retrofit asks converter factories in list order, so BuiltInConverters comes before Gson.
        converterFactories.add(new BuiltInConverters());
        Utils.a(baseUrl, "baseUrl == null");
        HttpUrl httpUrl = HttpUrl.parse(baseUrl);
        if (httpUrl == null) {
            throw new IllegalArgumentException("Illegal URL: " + baseUrl);
        }
        Utils.a(httpUrl, "baseUrl == null");
        List<String> pathSegments = httpUrl.pathSegments();
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
        }
        GsonConverterFactory converterFactory = new GsonConverterFactory(new Gson());
        Utils.a(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        RxJava2CallAdapterFactory callAdapterFactory = new RxJava2CallAdapterFactory(null, false);
        Utils.a(callAdapterFactory, "factory == null");
        callAdapterFactories.add(callAdapterFactory);

        // okhttp builder
        JHttpLoggingInterceptor httpLoggingInterceptor = new JHttpLoggingInterceptor(null, 1);
        httpLoggingInterceptor.a(JHttpLoggingInterceptor.Level.BODY);
        Context appContext = AppContext.mContext;
        if (appContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        File cacheDir = appContext.getCacheDir();
        // Disk cache limit is 100 * 1024 * 1024 = 104,857,600 bytes, kept under cacheDir/cache.
        Cache cache = new Cache(new File(cacheDir,"cache"), 100 * 1024 * 1024,
                FileSystem.SYSTEM);

        // On IOException sslParams stays null and both SSL arguments below are null.
        try {
            HttpsUtils.Companion httpsUtils = HttpsUtils.Companion;
            HttpsConfig.init(baseUrl);
            sslParams = httpsUtils.createSslParams(null, null, null);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 超时、缓存、拦截器配置
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder
                .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .sslSocketFactory(sslParams != null ? sslParams.getSSLSocketFactory() : null,
                        sslParams != null ? sslParams.getTrustManager() : null)
                .cache(cache);
        // Application interceptors run in the order added, so logging sees the request before
        // RequestInterceptor handles it.
        okHttpClientBuilder.addInterceptor(httpLoggingInterceptor);
        okHttpClientBuilder.addInterceptor(new RequestInterceptor());

        OkHttpClient okHttpClient = okHttpClientBuilder.build();
        Intrinsics.checkExpressionValueIsNotNull(okHttpClient, "okHttpClient.build()");
        Utils.a(okHttpClient, "client == null");
        Utils.a(okHttpClient, "factory == null");
        if (httpUrl == null) {
            throw new IllegalStateException("Base URL required.");
        }
        OkHttpClient callFactory = okHttpClient == null ? new OkHttpClient() : okHttpClient;
        Executor callbackExecutor = platform.a();
        List adapterFactories = new ArrayList<>(callAdapterFactories);
        // The platform's default adapter goes after the RxJava2 factory, so RxJava2 is asked
        // first.
        adapterFactories.add(platform.a(callbackExecutor));
        ArrayList converters = new ArrayList<>(converterFactories);
        Retrofit retrofit = new Retrofit(callFactory, httpUrl, converters, adapterFactories, callbackExecutor, false);

        Utils.a(tClass);
        if (retrofit.f) {
            Platform currentPlatform = Platform.a;
            for (Method method : tClass.getDeclaredMethods()) {
                if (!currentPlatform.a(method)) {
                    retrofit.a(method);
                }
            }
        }
        // Calls on the returned object go through a java.lang.reflect proxy whose handler gets
        // this retrofit and the interface.
        return (T) Proxy.newProxyInstance(tClass.getClassLoader(), new Class[]{tClass}, new v(retrofit, tClass));
    }
}
