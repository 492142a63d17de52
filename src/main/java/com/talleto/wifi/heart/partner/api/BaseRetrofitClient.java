/*
 * Builds a Retrofit service for a given interface, using a fresh OkHttpClient on each getService
 * call. The client attaches common headers, two logging interceptors and 5-second connect and read
 * timeouts, then calls handleBuilder for subclass tweaks. Subclasses supply the base URL for a
 * numeric type via getBaseUrl and may further configure the OkHttp builder. Because
 * getCommonHeadParams runs while the client is built, the header values, including reqtime, are
 * fixed for every request made through that service instance.
 */
package com.talleto.wifi.heart.partner.api;

import android.annotation.SuppressLint;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import lib.base.util.tools.KeyValueCache;

import com.blankj.utilcode.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseRetrofitClient {
    /**
     * Used, in seconds, for both the connect and read timeouts.
     */
    private static final int TIME_OUT = 5;
    public static final Companion Companion = new Companion();

    /**
     * Each call creates a new Retrofit and a new OkHttpClient, so services obtained separately
     * share no connection pool.
     */
    public final <S> S getService(Class<S> cls, int type) {
        Intrinsics.checkNotNullParameter(cls, "serviceClass");
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(getClient());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        retrofitBuilder.baseUrl(getBaseUrl(type));
        return retrofitBuilder.build().create(cls);
    }

    @SuppressLint("BinaryOperationInTimber")
    private final Interceptor mLoggingInterceptor = new LoggingInterceptor();

    /**
     * handleBuilder runs after the defaults are set, so a subclass can override the timeouts or
     * add further interceptors.
     */
    private final OkHttpClient getClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.level(HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(new HttpCommonInterceptor(getCommonHeadParams())) // 将公共参数填进去
                .addInterceptor(logging) // 添加日志拦截器
                .addInterceptor(mLoggingInterceptor)
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS) // 设置链接超时
                .readTimeout(TIME_OUT, TimeUnit.SECONDS); // 设置读取超时
        //给子类提供对Builder进行配置自定义配置的地方
        handleBuilder(builder);
        return builder.build();
    }

    /**
     * 获取公共头部参数
     *
     * @return Map
     */
    public Map<String, Object> getCommonHeadParams() {
        Map<String, Object> map = new HashMap<>();
        long currentTimeMillis = System.currentTimeMillis();
        String sVersion = AppUtils.getAppVersionName();
        Intrinsics.checkNotNullExpressionValue(sVersion, "getAppVersionName()");
        // Strips the dots and parses the rest, so "1.2.3" becomes 123 and "1.10.0" becomes 1100. A
        // name containing any non-digit, such as "1.2-beta", throws NumberFormatException.
        int i = Integer.parseInt(sVersion.replace(".", ""));
        map.put("reqtime", currentTimeMillis);
        map.put("reqAppSource", "cnwf");
        map.put("appver", i);
        // The channel comes from stored preferences and is the empty string when none has been
        // saved.
        String string = KeyValueCache.getInstance().preferences.getString("channel", "");
        Intrinsics.checkNotNullExpressionValue(string, "getInstance().getString(\"channel\", \"\")");
        map.put("channel", string);
        return map;
    }

    public abstract void handleBuilder(OkHttpClient.Builder builder);

    /**
     * 子类给出 type 对应的后端地址
     */
    public abstract String getBaseUrl(int type);

    public static final class Companion {
        private Companion() {}
    }
}
