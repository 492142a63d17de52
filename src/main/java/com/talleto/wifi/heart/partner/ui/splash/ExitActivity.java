/*
 * Shows the exit layout and finishes itself one second after initView, using a handler on the main
 * looper. onDestroy removes the pending finish so it cannot run after the activity is gone.
 */
package com.talleto.wifi.heart.partner.ui.splash;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.talleto.wifi.heart.partner.R;
import com.talleto.wifi.heart.partner.ui.base.BaseActivity;

public final class ExitActivity extends BaseActivity {
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int setLayoutId() {
        return R.layout.activity_exit;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The delay is 1000 ms, counted from initView.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
