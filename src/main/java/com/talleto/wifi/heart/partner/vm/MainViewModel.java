package com.talleto.wifi.heart.partner.vm;

import com.talleto.wifi.heart.partner.bean.UpdateBean;
import com.talleto.wifi.heart.partner.vm.base.BaseViewModel;

import app.repository.MainRepository;

import ua98e.ua90f.ua7a5;

/**
 * Only updateResult can be reached from outside; the constructor keeps the repository but starts
 * no request.
 */
public final class MainViewModel extends BaseViewModel {
    public final MainRepository mainRepository;

    public final ua7a5<UpdateBean> updateResult = new ua7a5<>();

    public MainViewModel(MainRepository mainRepository) {
        this.mainRepository = mainRepository;
        // 未使用的实例
        new ua7a5<>();
        new ua7a5<>();
        new ua7a5<>();
        new ua7a5<>();
        new ua7a5<>();
        new ua7a5<>();
        new ua7a5<>();
    }



}
