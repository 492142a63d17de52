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

import uaa68.ua7a5.ua80a_2;

import uaab6.ua783.ua822_2;
import uaab6.ua783.ua846;
import uaab6.ua783.ua90f;
import uaab6.ua783.ua98e_2;
import uaab6.ua783.uaa1c;
import uaab6.ua783.uaab6_2;

public interface ApiService {

    @ua90f("gj_app/v1/adv/configv2/list.json")
    Object getAConfig(@uaa1c GetATypeRequest getATypeRequest, ua80a_2<? super ApiResult<List<ABean>>> continuation);

    @ua90f("gj_app/v1/adv/config/list.json")
    Object getAType(@uaa1c GetATypeRequest getATypeRequest, ua80a_2<? super ApiResult<GetATypeResponse>> continuation);

    @ua90f("gj_app/v1/user/getUserById.json")
    Object getToken(@uaab6_2 Map<String, Object> map, @uaa1c UseDayRequest useDayRequest, ua80a_2<? super ApiResult<UseDayBean>> continuation);

    @ua98e_2
    @ua90f("gj_app/v1/adv/log/add.json")
    Object postAStatus(@uaab6_2 Map<String, Object> map, @uaab6.ua783.ua80a_2 Map<String, Object> map2, ua80a_2<? super ApiResult<Object>> continuation);

    @ua90f("gj_app/v1/app/recommend/list.json")
    Object getApp(@uaa1c AppListRequest appListRequest, ua80a_2<? super ApiResult<ArrayList<AppListBean>>> continuation);

    @ua90f("gj_app/v1/resource/site/list.json")
    Object getMineA(@uaab6_2 Map<String, Object> map, @uaa1c GetMineARequest getMineARequest, ua80a_2<? super ApiResult<ArrayList<GetMineAResponse>>> continuation);

    @ua90f("gj_app/v1/feedback/add.json")
    Object getFeedResult(@uaa1c FeedbackBean feedbackBean, ua80a_2<? super ApiResult<String>> continuation);

    @ua90f("gj_app/v1/user/saveUserDeveice.json")
    Object postDeviceInfo(@uaab6_2 Map<String, Object> map, ua80a_2<? super ApiResult<Object>> continuation);

    @ua822_2("eventTracking/list")
    Object getCallback(@ua846 Map<String, Object> map, ua80a_2<? super ApiResult<YhBean>> continuation);

    @ua90f("gj_app/v1/start/log/add.json")
    Object appStart(@uaab6_2 Map<String, Object> map, ua80a_2<? super ApiResult<Object>> continuation);

    @ua822_2("gj_app/v1/event/tracking/ks/list.json")
    Object postK(@ua846 Map<String, Object> map, ua80a_2<? super ApiResult<Object>> continuation);

    @ua90f("gj_app/v1/user/getAPPAuditStatus.json")
    Object getStatuChannel(@uaab6_2 Map<String, Object> map, ua80a_2<? super ApiResult<ChannelResponse>> continuation);

    @ua90f("gj_app/v1/user/getUserById.json")
    Object getYhDays(@uaab6_2 Map<String, Object> map, @uaa1c UseDayRequest useDayRequest, ua80a_2<? super ApiResult<UseDayBean>> continuation);

    @ua90f("gj_app/v1/bright/screen/duration/add.json")
    Object addDuration(@uaab6_2 Map<String, Object> map, ua80a_2<? super ApiResult<Object>> continuation);

    @ua90f("gj_app/v1/configInfo/list.json")
    Object getUpdate(@uaa1c UpdateRequest updateRequest, ua80a_2<? super ApiResult<UpdateBean>> continuation);

    @ua90f("gj_app/v1/configInfo/list.json")
    Object getFloat(@uaa1c HDBean hDBean, ua80a_2<? super ApiResult<FloatResponse>> continuation);

    @ua90f("gj_app/v1/configInfo/getConfigInfo4UserRegTime.json")
    @ua98e_2
    Object getConfigInfo4UserRegTime(@uaab6_2 Map<String, Object> map, @uaab6.ua783.ua80a_2 Map<String, Object> map2, ua80a_2<? super ApiResult<UserRegTime>> continuation);

    @ua90f("gj_app/v1/configInfo/getConfigInfo4AdSceneConfig.json")
    Object getConfigInfo4ASceneConfig(@uaab6_2 Map<String, Object> map, ua80a_2<? super ApiResult<ASceneConfig>> continuation);

    @ua90f("gj_app/v1/configInfo/getRegistPopIntervalTime.json")
    Object getRegistPopIntervalTime(@uaab6_2 Map<String, Object> map, ua80a_2<? super ApiResult<RegistPopTime>> continuation);

}
