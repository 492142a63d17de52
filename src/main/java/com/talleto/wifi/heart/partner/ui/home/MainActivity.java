package com.talleto.wifi.heart.partner.ui.home;

import android.os.Bundle;

import com.talleto.wifi.heart.partner.R;
import com.talleto.wifi.heart.partner.ui.base.BaseActivity;

/**
 * The main screen: it hosts WifiFragment.
 */
public final class MainActivity extends BaseActivity {

    @Override
    public int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // After a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_main_container, new WifiFragment())
                    .commitNow();
        }
    }

    @Override
    public void initData() {
    }
}
