/*
 * Runs WidgetTicker.instance on one scheduler thread, first at once and then 5 seconds after each
 * run ends, until the service is destroyed.
 */
package com.talleto.wifi.heart.partner.appwidget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.module.core.widget.home.support.WidgetTicker;

public final class WidgetServiceImpl extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, as WidgetActivity does, and not bound.
        return null;
    }

    public ScheduledExecutorService executor;
    public static final int DEFAULT_VALUE = 0;//初始值

    @Override
    public void onCreate() {
        Log.i("mw","创建Service");
        super.onCreate();
        executor = Executors.newScheduledThreadPool(1);
        // Because the delay is fixed, a run that throws stops all later runs.
        executor.scheduleWithFixedDelay(WidgetTicker.instance, 0, 5000, TimeUnit.MILLISECONDS);
    }
    @Override
    public void onDestroy() {
        if (executor != null) {
            // Lets a running tick finish but schedules no more.
            executor.shutdown();
            executor = null;
            Log.i("mw","注消scheduledExecutorService");
        }
        super.onDestroy();
    }
}
