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
 * 防蹭网: plays the scan animation while a 0→100% check count runs for 3 s, then opens
 * FinishActivity with from_statu 5. Within 5 minutes of the last run it goes straight there.
 * The back key is blocked.
 */
public final class SafeSpeedActivity extends BaseActivity {

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_safe_speed;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initData writes the time afterwards, so this reads the previous run's.
        if (new Date().getTime() - KeyValueCache.getInstance().getLong("safe_speed_time") < 300000) {
            toFinish();
            return;
        }
        StatusBarUtil.INSTANCE.setPaddingSmart(this, findViewById(R.id.rl_safe_speed));
        ((LottieAnimationView) findViewById(R.id.iv_safe_speed)).setAnimation("cqsdsm.json");
        ((LottieAnimationView) findViewById(R.id.iv_safe_speed)).playAnimation();
        NumberAnimTextView per = findViewById(R.id.tv_safe_speed_per);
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
        intent.putExtra("from_statu", 5);
        startActivity(intent);
        finish();
    }

    @Override
    public void initData() {
        KeyValueCache.getInstance().putLong("safe_speed_time", new Date().getTime());
    }
}
