/*
 * ViewModel that exposes the injected MainRepository and a LiveData for update results as public
 * final fields, so callers reach both directly.
 */
package com.talleto.wifi.heart.partner.vm;

import com.talleto.wifi.heart.partner.bean.UpdateBean;
import com.talleto.wifi.heart.partner.vm.base.BaseViewModel;

import app.repository.MainRepository;

import androidx.lifecycle.MutableLiveData;

public final class MainViewModel extends BaseViewModel {
    public final MainRepository mainRepository;

    public final MutableLiveData<UpdateBean> updateResult = new MutableLiveData<>();

    public MainViewModel(MainRepository mainRepository) {
        this.mainRepository = mainRepository;
    }



}
