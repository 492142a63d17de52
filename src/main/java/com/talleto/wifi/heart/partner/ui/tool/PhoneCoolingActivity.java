/*
 * Shows a phone-cooling screen: it records the cooling time, animates a temperature count from a
 * stored earlier value to a new random value, then opens FinishActivity with from_statu 2. A
 * repeat visit within five minutes of the stored cooling_time skips the animation and goes
 * straight to FinishActivity. The on-screen back button returns to home, and EventBus messages
 * "notifi" and "show" are posted during data setup and on pause.
 */
package com.talleto.wifi.heart.partner.ui.tool;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talleto.wifi.heart.partner.R;
import com.talleto.wifi.heart.partner.bean.MessageWrap;
import com.talleto.wifi.heart.partner.ui.base.BaseActivity;
import com.talleto.wifi.heart.partner.ui.home.FinishActivity;
import com.talleto.wifi.heart.partner.util.AppPrefs;
import com.talleto.wifi.heart.partner.util.ArithUtil;
import com.talleto.wifi.heart.partner.util.StatusBarUtil;
import com.talleto.wifi.heart.partner.view.NumberAnimTextView;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import lib.base.util.tools.KeyValueCache;

import lib.app.util.AppManager;

/**
 * 手机降温
 */
public final class PhoneCoolingActivity extends BaseActivity {


    /**
     * Three-second countdown ticking once a second; it is cancelled before finishing on the
     * early-redirect path and on both back paths.
     */
    private final CountDownTimer cdTimer = new CountDownTimer(3000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (PhoneCoolingActivity.this.isFinishing()) return;
        }
    };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back-key events are reported as handled without being dispatched; every other key goes
        // through the normal dispatch.
        return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.dispatchKeyEvent(event);
    }

    @Override
    public void initData() {
         // Stores the current epoch milliseconds under cooling_time, the value initView compares
         // against for its five-minute window.
         KeyValueCache.getInstance().put("cooling_time",new Date().getTime());
         EventBus.getDefault().post(MessageWrap.getInstance("notifi"));
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // 5 分钟内已降温过，直接进入结果页
        if (System.currentTimeMillis() - KeyValueCache.getInstance().getLong("cooling_time") < 1000 * 60 * 5){
            // The window is 1000 * 60 * 5 = 300000 ms; e.g. a stored time 120000 ms ago gives
            // 120000 < 300000, so the result page opens directly.
            setIntent(new Intent(this, FinishActivity.class));
            getIntent().putExtra("from_statu", 2);
            cdTimer.cancel();
            startActivity(getIntent());
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.iv_cooling_back)).setOnClickListener((view) -> {
            this.cdTimer.cancel();
            finish();
            AppManager.getInstance(this).backToHome();
        });
//        设置状态栏沉浸效果
        StatusBarUtil util = StatusBarUtil.INSTANCE;
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_cooling);
        util.setPaddingSmart(this, layout);


        // The offset lies in [0, 5), so after rounding to one decimal tem falls between 21.8 and
        // 26.8; e.g. Math.random() = 0.52 gives 2.6 and tem = 24.4.
        double randomOffset = Math.random() * 5;
        double baseTem = 21.8;
        double tem = ArithUtil.round(baseTem + randomOffset, 1);  //四舍五入

        // The new value is saved before the animation starts, while getTem0() supplies the
        // starting figure; the count runs 5000 ms with a ℃ suffix.
        AppPrefs.getInstance().setTem(tem);
        ((NumberAnimTextView) findViewById(R.id.ntv_tem)).setDuration(5000);
        ((NumberAnimTextView) findViewById(R.id.ntv_tem)).setNumberString(String.valueOf(AppPrefs.getInstance().getTem0()), tem + "");
        ((NumberAnimTextView) findViewById(R.id.ntv_tem)).setPostfixString("℃");
        ((NumberAnimTextView) findViewById(R.id.ntv_tem)).setOnEndLisenter(() -> {
            // The end callback can fire after the user has already left, so a finishing activity
            // does not launch the result page.
            if (this.isFinishing()) return;
            setIntent(new Intent(this, FinishActivity.class));
            getIntent().putExtra("from_statu", 2);
            startActivity(getIntent());
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancels the timer and returns to the home screen after the default back handling.
        this.cdTimer.cancel();
        finish();
        AppManager.getInstance(this).backToHome();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Posts the "show" message each time the screen is paused.
        EventBus.getDefault().post(MessageWrap.getInstance("show"));

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_phone_cooling;
    }
}
