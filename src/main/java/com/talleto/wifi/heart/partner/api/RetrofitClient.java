package com.talleto.wifi.heart.partner.api;

import app.network.CookieJarProvider;
import lib.base.util.tools.KeyValueCache;
import okhttp3.OkHttpClient;

/**
 * ApiService for one backend host type (ApiConstantsKt.OLD_URL / NEW_URL / OTHER_URL).
 * The setting "api_host" in KeyValueCache, when set, is the base URL instead of the built-in host.
 */
public final class RetrofitClient extends BaseRetrofitClient {
    private final ApiService service;

    public RetrofitClient(int type) {
        this.service = getService(ApiService.class, type);
    }

    public final ApiService getService() {
        return this.service;
    }

    @Override
    public void handleBuilder(OkHttpClient.Builder builder) {
        builder.cookieJar(CookieJarProvider.cookieJar);
    }

    @Override
    public String getBaseUrl(int type) {
        String apiHost = KeyValueCache.getInstance().getString("api_host");
        return apiHost.isEmpty() ? ApiConstantsKt.getHost(type) : apiHost;
    }
}
