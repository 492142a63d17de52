/*
 * ViewModel for the splash step that exposes four LiveData holders: the GetATypeResponse, a
 * YhBean, use-day data and a list of ABean. Observers read these public fields directly, and the
 * constructor takes a SplashRepository argument.
 */
package com.talleto.wifi.heart.partner.vm;

import com.talleto.wifi.heart.partner.bean.ABean;
import com.talleto.wifi.heart.partner.bean.GetATypeResponse;
import com.talleto.wifi.heart.partner.bean.UseDayBean;
import com.talleto.wifi.heart.partner.bean.YhBean;
import com.talleto.wifi.heart.partner.vm.base.BaseViewModel;

import java.util.List;

import app.repository.SplashRepository;

import androidx.lifecycle.MutableLiveData;

public final class SplashViewModel extends BaseViewModel {

    /**
     * 获取AB
     */
    public final MutableLiveData<GetATypeResponse> getATypeResult = new MutableLiveData<>();
    public final MutableLiveData<YhBean> yhResult = new MutableLiveData<>();
    public final MutableLiveData<UseDayBean> useDayResult = new MutableLiveData<>();
    public MutableLiveData<List<ABean>> abeanListResult = new MutableLiveData<>();

    public SplashViewModel(SplashRepository splashRepository) {
    }

}
