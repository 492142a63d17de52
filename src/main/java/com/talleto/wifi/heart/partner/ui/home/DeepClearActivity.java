package com.talleto.wifi.heart.partner.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.talleto.wifi.heart.partner.R;
import com.talleto.wifi.heart.partner.ui.base.BaseActivity;
import com.talleto.wifi.heart.partner.util.StatusBarUtil;
import com.talleto.wifi.heart.partner.view.NumberAnimTextView;

import java.util.Date;

import lib.base.util.tools.KeyValueCache;

/**
 * 深度清理: plays the clean animation while a 0→100% count runs for 3 s, then opens
 * FinishActivity with from_statu 1. Within 5 minutes of the last run it goes straight there.
 * The back key is blocked.
 */
public final class DeepClearActivity extends BaseActivity {

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_deep_clear;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initData writes the time afterwards, so this reads the previous run's.
        if (new Date().getTime() - KeyValueCache.getInstance().getLong("deep_clear_time") < 300000) {
            toFinish();
            return;
        }
        StatusBarUtil.INSTANCE.setPaddingSmart(this, findViewById(R.id.rl_deep_clear));
        ((LottieAnimationView) findViewById(R.id.iv_deep_clear)).setAnimation("cqsdql.json");
        ((LottieAnimationView) findViewById(R.id.iv_deep_clear)).playAnimation();
        NumberAnimTextView per = findViewById(R.id.tv_deep_clear_per);
        per.setDuration(3000L);
        per.setNumberString("0", "100");
        per.setPostfixString("%");
        per.setOnEndLisenter(() -> {
            if (isFinishing()) {
                return;
            }
            toFinish();
        });
    }

    private void toFinish() {
        Intent intent = new Intent(this, FinishActivity.class);
        intent.putExtra("from_statu", 1);
        startActivity(intent);
        finish();
    }

    @Override
    public void initData() {
        KeyValueCache.getInstance().putLong("deep_clear_time", new Date().getTime());
    }
}
