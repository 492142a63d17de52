package com.talleto.wifi.heart.partner.ui.base;

import android.os.Bundle;

import com.talleto.wifi.heart.partner.vm.base.BaseViewModel;

/**
 * BaseActivity with a view model: initVM supplies it before the views are set up, and
 * startObserve then runs once to register the observers on it.
 */
public abstract class BaseVMActivity<VM extends BaseViewModel> extends BaseActivity {
    private VM mViewModel;

    public final VM getMViewModel() {
        return mViewModel;
    }

    public abstract VM initVM();

    public abstract void startObserve();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        mViewModel = initVM();
        startObserve();
        super.initActivity(savedInstanceState);
    }
}
