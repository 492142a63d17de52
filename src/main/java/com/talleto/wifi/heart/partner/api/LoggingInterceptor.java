/*
 * Reads the full response body into a string and returns a copy of the response whose body is
 * rebuilt from that text with the original content type. When the response has no body, the copy
 * also has none.
 */
package com.talleto.wifi.heart.partner.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

public final class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Response response = chain.proceed(chain.request());
        String str = null;
        // The content type is captured before the body is read, so the rebuilt body keeps it.
        MediaType contentType = response.body() != null ? response.body().contentType() : null;
        if (response.body() != null)
            str = response.body().string();

        // the body has been consumed, so it is rebuilt from the read content
        return response.newBuilder().body(str != null ? ResponseBody.Companion.create(str, contentType) : null).build();
    }
}
