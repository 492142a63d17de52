/*
 * Adds the shared header map to each outgoing request through RequestHeaderHelper, then reads the
 * whole response body into a string. It tries to parse that string as a JSON object and only
 * prints a stack trace if parsing fails. It then returns the response with a new body built from
 * the same text and no media type.
 */
package com.talleto.wifi.heart.partner.api;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpCommonInterceptor implements Interceptor {
    private static String TAG = "okhttp";
    private Map<String, Object> headMap = null;

    public HttpCommonInterceptor(Map<String, Object> map) {
        headMap = map;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        //添加请求头
        Response proceed = chain.proceed(RequestHeaderHelper.getCommonHeaders(chain.request(), headMap).build());
        // When there is no body, this empty string becomes the body of the returned response.
        String body = "";
        if (proceed != null) {
            ResponseBody responseBody = proceed.body();
            if (responseBody != null) {
                // Reading the body consumes it, which is why a new body is built from the same
                // text afterwards.
                body = responseBody.string();
                try {
                    //校验返回内容是否为JSON
                    new JSONObject(body);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        //读取后的结果重新设置给body
        return proceed.newBuilder().body(ResponseBody.create(null, body)).build();
    }
}
