/*
 * Plays a battery optimisation animation, then forwards to FinishActivity with from_statu 4. If
 * the previous visit was under five minutes ago (300000 ms, stored as "battery_time"), it forwards
 * at once. Otherwise a percent counter runs from 0 to 100 over 3 s. When it ends, the animation
 * switches and a 3 s countdown starts, and the countdown's end does the forward. initData then
 * records the visit time and posts a "notifi" event. The back key is swallowed throughout.
 */
package com.talleto.wifi.heart.partner.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.talleto.wifi.heart.partner.R;
import com.talleto.wifi.heart.partner.bean.MessageWrap;
import com.talleto.wifi.heart.partner.ui.base.BaseActivity;
import com.talleto.wifi.heart.partner.util.StatusBarUtil;
import com.talleto.wifi.heart.partner.view.NumberAnimTextView;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import lib.base.util.tools.KeyValueCache;

public final class BatteryOptActivity extends BaseActivity {

  /**
   * The countdown fires onFinish after 3000 ms and ignores its 1000 ms ticks. Only the counter's
   * end callback starts it.
   */
  private final CountDownTimer cdTimer;

  public BatteryOptActivity() {
    cdTimer = new CountDownTimer(3000, 1000) {
      public void onTick(long millisUntilFinished) {
      }

      public void onFinish() {
        // Skips the forward if the activity is already finishing, so FinishActivity is not
        // launched twice.
        if (BatteryOptActivity.this.isFinishing()) {
          return;
        }
        // The activity's own intent is replaced and then reused as the forward intent.
        BatteryOptActivity.this.setIntent(new Intent(BatteryOptActivity.this, FinishActivity.class));
        BatteryOptActivity.this.getIntent().putExtra("from_statu", 4);
        BatteryOptActivity.this.startActivity(BatteryOptActivity.this.getIntent());
        BatteryOptActivity.this.finish();
      }
    };
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Consuming the back key here, along with the empty onBackPressed, keeps the user on this
    // screen until it forwards.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      return true;
    }
    return super.dispatchKeyEvent(event);
  }

  @Override
  public void onBackPressed() {
  }

  @Override
  public int setLayoutId() {
    return R.layout.activity_battery_opt;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    // Example: a visit 120000 ms ago gives 120000 < 300000, so the animation is skipped and the
    // user goes straight to FinishActivity.
    if (((new Date()).getTime() - KeyValueCache.getInstance().getLong("battery_time")) < 300000) {
      this.setIntent(new Intent(this, FinishActivity.class));
      this.getIntent().putExtra("from_statu", 4);
      this.startActivity(this.getIntent());
      // Cancelling makes sure the countdown cannot launch FinishActivity a second time.
      this.cdTimer.cancel();
      this.finish();
    } else {
      ((ImageView) this.findViewById(R.id.iv_battery_back)).setOnClickListener((view) -> {
      });
      StatusBarUtil util = StatusBarUtil.INSTANCE;
      RelativeLayout layout = (RelativeLayout) this.findViewById(R.id.rl_battery);
      util.setPaddingSmart(this, layout);
      ((LottieAnimationView) this.findViewById(R.id.iv_battery_opt)).setAnimation("cqsdsm.json");
      ((LottieAnimationView) this.findViewById(R.id.iv_battery_opt)).playAnimation();
      ((NumberAnimTextView) this.findViewById(R.id.tv_per)).setDuration(3000L);
      ((NumberAnimTextView) this.findViewById(R.id.tv_per)).setNumberString("0", "100");
      ((NumberAnimTextView) this.findViewById(R.id.tv_per)).setPostfixString("%");
      ((NumberAnimTextView) this.findViewById(R.id.tv_per)).setOnEndLisenter(() -> {
        // The counter can finish after the activity has started finishing. This guard keeps the
        // countdown from starting in that case.
        if (this.isFinishing()) {
          return;
        }
        // From here the 3 s countdown adds to the 3 s count, so the forward comes about 6 s after
        // opening.
        this.cdTimer.start();
        ((NumberAnimTextView) this.findViewById(R.id.tv_per)).setVisibility(View.INVISIBLE);
        ((TextView) this.findViewById(R.id.tv_battery_text2)).setText("正在处理耗电应用…");
        ((LottieAnimationView) this.findViewById(R.id.iv_battery_opt)).setAnimation("cqsdql.json");
        ((LottieAnimationView) this.findViewById(R.id.iv_battery_opt)).playAnimation();
      });
    }
  }

  @Override
  public void initData() {
    // This also runs on the early-exit path, because initActivity always calls initData after
    // initView. So every visit resets the five-minute window.
    KeyValueCache.getInstance().putLong("battery_time", ((new Date()).getTime()));
    EventBus.getDefault().post(MessageWrap.getInstance("notifi"));
  }
}
