/*
 * Copies a request into a new builder and sets each map entry as a header, converting its value
 * with toString. It keeps the original method and body, and returns null when the request itself
 * is null.
 */
package com.talleto.wifi.heart.partner.api;

import java.util.Map;
import java.util.Objects;

import okhttp3.Request;

public class RequestHeaderHelper {
    /**
     * 统一为请求添加头信息
     *
     * @return Request.Builder
     */
    public static Request.Builder getCommonHeaders(Request request, Map<String, Object> map) {

        if (request == null) {
            return null;
        }
        Request.Builder builder = request.newBuilder();

        if (map != null && map.size() > 0) {
            //统一添加公共参数 header参数
            for (String headerKey : map.keySet()) {
                // header() replaces any existing header of the same name, and a null map value
                // throws NullPointerException here.
                builder.header(headerKey, Objects.requireNonNull(map.get(headerKey)).toString());
            }
        }
        builder.method(request.method(), request.body());
        return builder;
    }

}
