package com.talleto.wifi.heart.partner.api;

import android.annotation.SuppressLint;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import ua80a.ua80a.uaa1c.uaa1c.ua89b_2;

import ua98e.uaa0c.ua7a5;

import uaa68.ua7a7.ua822_2;
import uaa68.uab51.uaa67.uaabb_2;

import uaab6.ua868;
import uaab6.ua93b.uaa1c.uaa1c;

public abstract class BaseRetrofitClient {
    private static final int TIME_OUT = 5;
    public static final Companion Companion = new Companion();

    public final <S> S getService(Class<S> cls, int oldUrl) {
        uaabb_2.ꠢ(cls, "serviceClass");
        ua868.ua9a1 retrofitBuilder = new ua868.ua9a1();
        OkHttpClient client = getClient();
        Objects.requireNonNull(client, "client == null");
        retrofitBuilder.ꦡ = client;
        Gson gson = new Gson();
        uaa1c converterFactory = new uaa1c(gson);
        retrofitBuilder.ꠊ.add(converterFactory);
        retrofitBuilder.ꨜ(ApiConstantsKt.getHost(oldUrl));
        return retrofitBuilder.ꦡ().ꦡ(cls);
    }

    @SuppressLint("BinaryOperationInTimber")
    private final Interceptor mLoggingInterceptor = new LoggingInterceptor();

    private final OkHttpClient getClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(null, 1, null);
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
        String sVersion = ua7a5.ꪻ();
        uaabb_2.ꦎ(sVersion, "getAppVersionName()");
        int i = Integer.parseInt(ua822_2.ꨕ(sVersion, ".", "", false, 4));
        map.put("reqtime", currentTimeMillis);
        map.put("reqAppSource", "cnwf");
        map.put("appver", i);
        String string = ua89b_2.ꦡ().ꨜ.getString("channel", "");
        uaabb_2.ꦎ(string, "getInstance().getString(\"channel\", \"\")");
        map.put("channel", string);
        return map;
    }

    public abstract void handleBuilder(OkHttpClient.Builder builder);

    public static final class Companion {
        private Companion() {}
    }
}
