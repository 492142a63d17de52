package com.talleto.wifi.heart.partner.vm;

import com.talleto.wifi.heart.partner.bean.ABean;
import com.talleto.wifi.heart.partner.bean.GetATypeResponse;
import com.talleto.wifi.heart.partner.bean.UseDayBean;
import com.talleto.wifi.heart.partner.bean.YhBean;
import com.talleto.wifi.heart.partner.vm.base.BaseViewModel;

import java.util.List;

import app.repository.SplashRepository;

import ua98e.ua90f.ua7a5;

public final class SplashViewModel extends BaseViewModel {

    /**
     * 获取AB
     */
    public final ua7a5<GetATypeResponse> getATypeResult = new ua7a5<>();
    public final ua7a5<YhBean> yhResult = new ua7a5<>();
    public final ua7a5<UseDayBean> useDayResult = new ua7a5<>();
    /**
     * Unlike the other holders this field is not final, so callers may replace it.
     */
    public ua7a5<List<ABean>> abeanListResult = new ua7a5<>();

    /**
     * The repository is not stored, so the four holders are only filled from outside.
     */
    public SplashViewModel(SplashRepository splashRepository) {
        // 未使用的实例
        new ua7a5<>();
    }

}
