package com.talleto.wifi.heart.partner.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.talleto.wifi.heart.partner.R;
import com.talleto.wifi.heart.partner.ui.base.BaseActivity;
import com.talleto.wifi.heart.partner.util.StatusBarUtil;
import com.talleto.wifi.heart.partner.view.NumberAnimTextView;

import java.util.Date;

import lib.base.util.tools.KeyValueCache;

/**
 * The flow DeepClearActivity and SafeSpeedActivity share: plays the tool's animation while a
 * 0→100% count runs for 3 s, then opens FinishActivity with the tool's from_statu. Within 5 minutes
 * of the last run (stored under the tool's time key) it goes straight there. The back key is blocked.
 */
public abstract class ToolScanActivity extends BaseActivity {

    private final String title;
    private final String hint;
    private final String animation;
    private final String timeKey;
    private final int fromStatu;

    ToolScanActivity(String title, String hint, String animation, String timeKey, int fromStatu) {
        this.title = title;
        this.hint = hint;
        this.animation = animation;
        this.timeKey = timeKey;
        this.fromStatu = fromStatu;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_tool_scan;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initData writes the time afterwards, so this reads the previous run's.
        if (new Date().getTime() - KeyValueCache.getInstance().getLong(timeKey) < 300000) {
            toFinish();
            return;
        }
        StatusBarUtil.INSTANCE.setPaddingSmart(this, findViewById(R.id.rl_tool_scan));
        ((TextView) findViewById(R.id.tv_tool_scan_title)).setText(title);
        ((TextView) findViewById(R.id.tv_tool_scan_hint)).setText(hint);
        ((LottieAnimationView) findViewById(R.id.iv_tool_scan)).setAnimation(animation);
        ((LottieAnimationView) findViewById(R.id.iv_tool_scan)).playAnimation();
        NumberAnimTextView per = findViewById(R.id.tv_tool_scan_per);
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
        intent.putExtra("from_statu", fromStatu);
        startActivity(intent);
        finish();
    }

    @Override
    public void initData() {
        KeyValueCache.getInstance().putLong(timeKey, new Date().getTime());
    }
}
