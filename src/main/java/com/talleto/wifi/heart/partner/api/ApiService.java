/*
 * Declares the backend endpoints as a Retrofit interface of suspend functions: the trailing
 * Continuation parameter lets Kotlin coroutine callers await each call. Every result is wrapped in
 * ApiResult. Paths are relative and resolve against the base URL chosen when
 * BaseRetrofitClient.getService builds the service. @Body objects are serialized to JSON by the
 * Gson converter. @HeaderMap entries become per-call headers on top of the interceptor's common
 * headers. @FieldMap maps are sent as form fields and require @FormUrlEncoded. @QueryMap maps are
 * appended to the query string of GET calls.
 */
package com.talleto.wifi.heart.partner.api;

import com.talleto.wifi.heart.partner.bean.ABean;
import com.talleto.wifi.heart.partner.bean.ASceneConfig;
import com.talleto.wifi.heart.partner.bean.AppListBean;
import com.talleto.wifi.heart.partner.bean.AppListRequest;
import com.talleto.wifi.heart.partner.bean.ChannelResponse;
import com.talleto.wifi.heart.partner.bean.FeedbackBean;
import com.talleto.wifi.heart.partner.bean.FloatResponse;
import com.talleto.wifi.heart.partner.bean.GetATypeRequest;
import com.talleto.wifi.heart.partner.bean.GetATypeResponse;
import com.talleto.wifi.heart.partner.bean.GetMineARequest;
import com.talleto.wifi.heart.partner.bean.GetMineAResponse;
import com.talleto.wifi.heart.partner.bean.HDBean;
import com.talleto.wifi.heart.partner.bean.RegistPopTime;
import com.talleto.wifi.heart.partner.bean.UpdateBean;
import com.talleto.wifi.heart.partner.bean.UpdateRequest;
import com.talleto.wifi.heart.partner.bean.UseDayBean;
import com.talleto.wifi.heart.partner.bean.UseDayRequest;
import com.talleto.wifi.heart.partner.bean.UserRegTime;
import com.talleto.wifi.heart.partner.bean.YhBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;

public interface ApiService {

    @POST("gj_app/v1/adv/configv2/list.json")
    Object getAConfig(@Body GetATypeRequest getATypeRequest, Continuation<? super ApiResult<List<ABean>>> continuation);

    @POST("gj_app/v1/adv/config/list.json")
    Object getAType(@Body GetATypeRequest getATypeRequest, Continuation<? super ApiResult<GetATypeResponse>> continuation);

    /**
     * getToken and getYhDays post to the same path with the same body and result types, so they
     * behave identically.
     */
    @POST("gj_app/v1/user/getUserById.json")
    Object getToken(@HeaderMap Map<String, Object> map, @Body UseDayRequest useDayRequest, Continuation<? super ApiResult<UseDayBean>> continuation);

    /**
     * map becomes request headers and map2 becomes the form-encoded body; FieldMap is only valid
     * alongside FormUrlEncoded.
     */
    @FormUrlEncoded
    @POST("gj_app/v1/adv/log/add.json")
    Object postAStatus(@HeaderMap Map<String, Object> map, @retrofit2.http.FieldMap Map<String, Object> map2, Continuation<? super ApiResult<Object>> continuation);

    @POST("gj_app/v1/app/recommend/list.json")
    Object getApp(@Body AppListRequest appListRequest, Continuation<? super ApiResult<ArrayList<AppListBean>>> continuation);

    @POST("gj_app/v1/resource/site/list.json")
    Object getMineA(@HeaderMap Map<String, Object> map, @Body GetMineARequest getMineARequest, Continuation<? super ApiResult<ArrayList<GetMineAResponse>>> continuation);

    @POST("gj_app/v1/feedback/add.json")
    Object getFeedResult(@Body FeedbackBean feedbackBean, Continuation<? super ApiResult<String>> continuation);

    @POST("gj_app/v1/user/saveUserDeveice.json")
    Object postDeviceInfo(@HeaderMap Map<String, Object> map, Continuation<? super ApiResult<Object>> continuation);

    /**
     * This path lacks the gj_app/v1 prefix the other endpoints use, yet it still resolves against
     * whatever base URL this service instance was built with.
     */
    @GET("eventTracking/list")
    Object getCallback(@QueryMap Map<String, Object> map, Continuation<? super ApiResult<YhBean>> continuation);

    @POST("gj_app/v1/start/log/add.json")
    Object appStart(@HeaderMap Map<String, Object> map, Continuation<? super ApiResult<Object>> continuation);

    /**
     * A GET whose parameters travel only in the query string, built from the map.
     */
    @GET("gj_app/v1/event/tracking/ks/list.json")
    Object postK(@QueryMap Map<String, Object> map, Continuation<? super ApiResult<Object>> continuation);

    @POST("gj_app/v1/user/getAPPAuditStatus.json")
    Object getStatuChannel(@HeaderMap Map<String, Object> map, Continuation<? super ApiResult<ChannelResponse>> continuation);

    @POST("gj_app/v1/user/getUserById.json")
    Object getYhDays(@HeaderMap Map<String, Object> map, @Body UseDayRequest useDayRequest, Continuation<? super ApiResult<UseDayBean>> continuation);

    @POST("gj_app/v1/bright/screen/duration/add.json")
    Object addDuration(@HeaderMap Map<String, Object> map, Continuation<? super ApiResult<Object>> continuation);

    /**
     * getUpdate and getFloat share this path and differ only in the request body type and in the
     * class the response is parsed into.
     */
    @POST("gj_app/v1/configInfo/list.json")
    Object getUpdate(@Body UpdateRequest updateRequest, Continuation<? super ApiResult<UpdateBean>> continuation);

    @POST("gj_app/v1/configInfo/list.json")
    Object getFloat(@Body HDBean hDBean, Continuation<? super ApiResult<FloatResponse>> continuation);

    /**
     * Form-encoded like postAStatus: headers come from map and fields from map2.
     */
    @POST("gj_app/v1/configInfo/getConfigInfo4UserRegTime.json")
    @FormUrlEncoded
    Object getConfigInfo4UserRegTime(@HeaderMap Map<String, Object> map, @retrofit2.http.FieldMap Map<String, Object> map2, Continuation<? super ApiResult<UserRegTime>> continuation);

    @POST("gj_app/v1/configInfo/getConfigInfo4AdSceneConfig.json")
    Object getConfigInfo4ASceneConfig(@HeaderMap Map<String, Object> map, Continuation<? super ApiResult<ASceneConfig>> continuation);

    @POST("gj_app/v1/configInfo/getRegistPopIntervalTime.json")
    Object getRegistPopIntervalTime(@HeaderMap Map<String, Object> map, Continuation<? super ApiResult<RegistPopTime>> continuation);

}
