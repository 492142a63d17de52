/*
 * Plays a phone speed-up animation, then forwards to FinishActivity with from_statu 3. If the
 * previous visit was under five minutes ago ("speed_time"), it forwards at once. Otherwise it
 * stores a random "net_speed" value, and when the animation reaches its end it posts
 * "update_net_speed" and then forwards. The back key is swallowed.
 */
package com.talleto.wifi.heart.partner.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.talleto.wifi.heart.partner.R;
import com.talleto.wifi.heart.partner.bean.MessageWrap;
import com.talleto.wifi.heart.partner.ui.base.BaseActivity;

import java.util.Date;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import lib.base.util.tools.KeyValueCache;

public final class PhoneSpeedActivity extends BaseActivity {

  /**
   * Set from the "isGuide" intent extra and false by default. This class reads it only through its
   * accessors.
   */
  private Boolean isGuide;

  public PhoneSpeedActivity() {
    this.isGuide = false;
  }

  public final Boolean isGuide() {
    return this.isGuide;
  }

  public final void setGuide(Boolean isGuide) {
    this.isGuide = isGuide;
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
    return R.layout.activity_phone_speed;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    if (this.getIntent() != null) {
      // This is read before the intent is replaced below, which would lose the extra.
      this.isGuide = this.getIntent().getBooleanExtra("isGuide", false);
    }
    if (((new Date()).getTime() - KeyValueCache.getInstance().getLong("speed_time")) < 300000) {
      this.setIntent((new Intent(this, FinishActivity.class)));
      this.getIntent().putExtra("from_statu", 3);
      this.startActivity(this.getIntent());
      this.finish();
    } else {
      // nextInt(10) gives 0 to 9, so the stored value is between 15 and 24.
      KeyValueCache.getInstance().preferences.edit().putInt("net_speed", ((new Random()).nextInt(10) + 15)).apply();
      ((LottieAnimationView) this.findViewById(R.id.iv_phone_speed)).addAnimatorUpdateListener((valueAnimator) -> {
        // The fraction is exactly 1.0 only at the end. The isFinishing check stops a second
        // forward if another update arrives at 1.0.
        if (valueAnimator.getAnimatedFraction() == 1.0F) {
          if (this.isFinishing()) {
            return;
          }
          EventBus.getDefault().post(MessageWrap.getInstance("update_net_speed"));
          this.setIntent(new Intent(this, FinishActivity.class));
          this.getIntent().putExtra("from_statu", 3);
          this.startActivity(this.getIntent());
          this.finish();
        }
      });
    }
  }

  @Override
  public void initData() {
    // Like the battery screen, this runs even on the early-exit path, so each visit restarts the
    // five-minute window.
    KeyValueCache.getInstance().putLong("speed_time", ((new Date()).getTime()));
  }
}
