package app.module.core.widget.home.support;

import android.os.Handler;
import android.os.Looper;

import com.talleto.wifi.heart.partner.app.MyApplication;
import com.talleto.wifi.heart.partner.appwidget.WidgetActivity;

/**
 * The task WidgetServiceImpl runs every 5 seconds: redraws the widget from the current progress.
 * It runs on the executor's thread, while the shared RemoteViews is edited on the main thread,
 * so the redraw is posted to the main thread.
 */
public final class WidgetTicker implements Runnable {
    public static final WidgetTicker instance = new WidgetTicker();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private WidgetTicker() {
    }

    @Override
    public void run() {
        mainHandler.post(() -> WidgetActivity.updater.refreshWidget(MyApplication.instance.getContext()));
    }
}
