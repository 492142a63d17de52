/*
 * Reacts to the widget's tap broadcast by animating the shown progress from its current value down
 * to zero and then up to a newly chosen target. Two linear 2-second ValueAnimators do this, and
 * their update listeners redraw the widget.
 */
package com.talleto.wifi.heart.partner.appwidget;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import java.util.Random;

import app.module.core.widget.home.support.ChainStartListener;
import app.module.core.widget.home.support.FinalProgressListener;
import app.module.core.widget.home.support.ProgressManager;
import app.widget.WidgetAnimationListener;
import app.widget.WidgetAnimationListener2;

public class AppWidgetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        //判断用户点击桌面事件，执行扫描动画与进度条处理
        Log.i("WidgetActivity", "AppWidgetReceiver=" + intent.getAction());
        if ("net.qingtian.UPDATA_STATUS_FROM_WIDGET_START".equals(intent.getAction())) {
            // No animation starts while the shared WidgetActivity.isAnimating flag is true.
            if (!WidgetActivity.isAnimating) {
                int progress = ProgressManager.getInstance().getProgress();
                //先从当前值降到0，再升到新的值
                ValueAnimator clearAnimator = ValueAnimator.ofInt(progress, 0).setDuration(2000L);
                // Above 70 the target becomes 50 to 69. From 40 to 70 it drops by 0 to 2, so 55
                // gives 53 to 55. Below 40 it stays as it is.
                if (progress > 70) {
                    progress = new Random().nextInt(20) + 50;
                } else if (progress >= 40) {
                    progress -= new Random().nextInt(3);
                }
                ValueAnimator fillAnimator = ValueAnimator.ofInt(0, progress).setDuration(2000L);
                clearAnimator.setInterpolator(new LinearInterpolator());
                fillAnimator.setInterpolator(new LinearInterpolator());
                clearAnimator.addUpdateListener(new WidgetAnimationListener(context));
                // fillAnimator is handed over here before its own listeners are set, but all of
                // its setup finishes before clearAnimator.start() below.
                clearAnimator.addListener(new ChainStartListener(fillAnimator));
                fillAnimator.addUpdateListener(new WidgetAnimationListener2(context));
                fillAnimator.addListener(new FinalProgressListener(progress));
                clearAnimator.start();
            }
        }

    }

}
