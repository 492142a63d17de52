/*
 * Drives the home-screen widget. Each draw reads ProgressManager's value, picks one of two
 * progress bars and a text colour at the 70 threshold, attaches a tap PendingIntent aimed at
 * AppWidgetReceiver, and pushes the shared static remoteViews to every instance of this provider.
 * onUpdate draws once and starts a main-thread handler chain that redraws every ten minutes for a
 * bounded count. onEnabled and onDisabled set the isCreateWidget cache flag and start or stop
 * WidgetServiceImpl, and onDeleted and onDisabled cancel the handler chain. WidgetUpdater redraws
 * on demand from the unadjusted value.
 */
package com.talleto.wifi.heart.partner.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.talleto.wifi.heart.partner.R;
import com.talleto.wifi.heart.partner.app.MyApplication;
import com.talleto.wifi.heart.partner.util.MmkvUtil;

import java.util.Random;

import lib.base.util.tools.KeyValueCache;
import app.module.core.widget.home.support.ProgressManager;

/**
 * 广播接收器
 */
public final class WidgetActivity extends AppWidgetProvider {
    /**
     * Created lazily by whichever draw path runs first and then reused, so every update sends this
     * same object with whatever visibility and colours the last draw set.
     */
    public static  RemoteViews  remoteViews;

   public static final WidgetUpdater updater = new WidgetUpdater();

    /**
     * Read by AppWidgetReceiver to skip starting a new animation; this class does not change it.
     */
    public static boolean isAnimating = false;

    /**
     * Bound to the main looper, so redraws run on the UI thread whatever thread posts to it.
     */
    public final   static Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            // msg.what carries the repeat count. onUpdate posts 1 and each pass reposts count+1,
            // so passes 1 to 15 redraw and the message with 16 clears the queue, which gives 15
            // redraws ten minutes apart.
            int repleatCount = msg.what;

            //移除消息
            if (repleatCount > 15) {
                removeCallbacksAndMessages(null);
            } else {
                repleatCount += 1;
                if (remoteViews == null) {
                    // Uses the application context because the handler has no Context of its own.
                    remoteViews = new RemoteViews(MyApplication.instance.getContext().getPackageName(), R.layout.app_widget);
                }

                int progress = ProgressManager.getInstance().getProgress();
                // Zero becomes a random value from 40 to 79. Values 1 to 89 gain 0 to 4, so 88 can
                // become 92. Values of 90 and above are left as they are.
                if (progress == 0) {
                    progress = new Random().nextInt(40) + 40;
                } else if (progress < 90) {
                    progress += new Random().nextInt(5);
                }
                // The adjusted value goes only to MmkvUtil. ProgressManager is not written here,
                // so the next pass adjusts from its value again.
                MmkvUtil.setInt("widgetCurrent",progress);
                // At 70 or more, the second bar is shown in the warm colour and the first is
                // hidden. Below 70 it is the reverse, and both bars use a max of 100.
                if (progress>=70){
                    remoteViews.setTextViewText(R.id.t1, progress+"%");
                    remoteViews.setTextColor(R.id.t1,Color.parseColor("#FF4B13"));

                    remoteViews.setViewVisibility(R.id.progressBar,View.GONE);
                    remoteViews.setViewVisibility(R.id.progressBar1,View.VISIBLE);

                    remoteViews.setProgressBar(R.id.progressBar1,100,progress,false);

                }else{
                    remoteViews.setTextViewText(R.id.t1, progress+"%");
                    remoteViews.setTextColor(R.id.t1,Color.parseColor("#0396FF"));

                    remoteViews.setViewVisibility(R.id.progressBar,View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.progressBar1,View.GONE);

                    remoteViews.setProgressBar(R.id.progressBar,100,progress,false);
                }
                Intent intent = new Intent();
                Context context = MyApplication.instance.getContext();
                intent.setClass(context, AppWidgetReceiver.class);
                intent.setAction("net.qingtian.UPDATA_STATUS_FROM_WIDGET_START");
                // Uses the same request code 10 and intent as the other draw paths, so
                // FLAG_UPDATE_CURRENT resolves them all to one PendingIntent instead of creating
                // more.
                PendingIntent pi = PendingIntent.getBroadcast(context, 10, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                remoteViews.setOnClickPendingIntent(R.id.masks,pi);
                AppWidgetManager.getInstance(context).updateAppWidget(new ComponentName(context, WidgetActivity.class), remoteViews);
                // Reposts with the incremented count as what, which is how the count survives
                // between passes.
                sendEmptyMessageDelayed(repleatCount,600000L);
            }
        }


    };


    @Override
    public void onReceive(Context context, Intent intent) {

        // The base class dispatches the widget broadcasts to onUpdate, onEnabled, onDeleted and
        // onDisabled.
        super.onReceive(context, intent);


    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);

        KeyValueCache.getInstance().putBoolean("isCreateWidget",true);
        // Runs when the first instance is added, and the service then ticks WidgetTicker in the
        // background.
        context.startService(new Intent(context, WidgetServiceImpl.class));
        Log.i("mw", "首次新增onEnabled");
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Log.i("mw", "删除onDeleted" );
        // Clears every pending redraw message, whichever instance was removed.
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Log.i("mw", "全部删除onDisabled" );
        KeyValueCache.getInstance().putBoolean("isCreateWidget",false);
        context.stopService(new Intent(context, WidgetServiceImpl.class));
        uiHandler.removeCallbacksAndMessages(null);
    }




    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Runs the same adjust-and-draw steps as the handler, using the Context and manager the
        // framework passes in.
        if (remoteViews == null) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.app_widget);
        }

        int progress = ProgressManager.getInstance().getProgress();
        if (progress == 0) {
            progress = new Random().nextInt(40) + 40;
        } else if (progress < 90) {
            progress += new Random().nextInt(5);
        }
        MmkvUtil.setInt("widgetCurrent",progress);

        if (progress>=70){
            remoteViews.setTextViewText(R.id.t1, progress+"%");
            remoteViews.setTextColor(R.id.t1,Color.parseColor("#FF4B13"));

            remoteViews.setViewVisibility(R.id.progressBar,View.GONE);
            remoteViews.setViewVisibility(R.id.progressBar1,View.VISIBLE);

            remoteViews.setProgressBar(R.id.progressBar1,100,progress,false);

        }else{
            remoteViews.setTextViewText(R.id.t1, progress+"%");
            remoteViews.setTextColor(R.id.t1,Color.parseColor("#0396FF"));

            remoteViews.setViewVisibility(R.id.progressBar,View.VISIBLE);
            remoteViews.setViewVisibility(R.id.progressBar1,View.GONE);

            remoteViews.setProgressBar(R.id.progressBar,100,progress,false);
        }


        Intent intent = new Intent();
        intent.setClass(context, AppWidgetReceiver.class);
        intent.setAction("net.qingtian.UPDATA_STATUS_FROM_WIDGET_START");
        PendingIntent pi = PendingIntent.getBroadcast(context, 10, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        remoteViews.setOnClickPendingIntent(R.id.masks, pi);
        ComponentName provider = new ComponentName(context, WidgetActivity.class);
        if (appWidgetManager != null) {
            appWidgetManager.updateAppWidget(provider, remoteViews);
        }
        //移除之前消息
        uiHandler.removeCallbacksAndMessages(null);
        //发送消息
        uiHandler.sendEmptyMessageDelayed(1, 10*60*1000L);

    }
    public static final class WidgetUpdater {
        public WidgetUpdater() {
        }

        /**
         * Redraws from ProgressManager's value as it is, with no random adjustment, no MmkvUtil
         * write and no change to the handler chain.
         */
        public void refreshWidget(Context context) {
            if (remoteViews == null) {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.app_widget);
            }
            int progress = ProgressManager.getInstance().getProgress();

            if (progress>=70){
                remoteViews.setTextViewText(R.id.t1, progress+"%");
                remoteViews.setTextColor(R.id.t1,Color.parseColor("#FF4B13"));

                remoteViews.setViewVisibility(R.id.progressBar,View.GONE);
                remoteViews.setViewVisibility(R.id.progressBar1,View.VISIBLE);

                remoteViews.setProgressBar(R.id.progressBar1,100,progress,false);

            }else{
                remoteViews.setTextViewText(R.id.t1, progress+"%");
                remoteViews.setTextColor(R.id.t1,Color.parseColor("#0396FF"));

                remoteViews.setViewVisibility(R.id.progressBar,View.VISIBLE);
                remoteViews.setViewVisibility(R.id.progressBar1,View.GONE);

                remoteViews.setProgressBar(R.id.progressBar,100,progress,false);
            }
            Intent intent = new Intent();
            intent.setClass(context, AppWidgetReceiver.class);
            intent.setAction("net.qingtian.UPDATA_STATUS_FROM_WIDGET_START");
            PendingIntent pi = PendingIntent.getBroadcast(context, 10, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.masks, pi);
            AppWidgetManager.getInstance(context).updateAppWidget(new ComponentName(context, WidgetActivity.class), remoteViews);
        }
    }
}
