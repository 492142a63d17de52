package app.module.core.widget.home.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.talleto.wifi.heart.partner.app.MyApplication;
import com.talleto.wifi.heart.partner.appwidget.WidgetActivity;
import com.talleto.wifi.heart.partner.util.MmkvUtil;

/**
 * Listens on the fill animation: when it ends, the target becomes the current progress, the
 * animating mark is cleared and the widget is redrawn.
 */
public final class FinalProgressListener extends AnimatorListenerAdapter {
    private final int progress;

    public FinalProgressListener(int progress) {
        this.progress = progress;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        MmkvUtil.setInt("widgetCurrent", progress);
        WidgetActivity.isAnimating = false;
        WidgetActivity.updater.refreshWidget(MyApplication.instance.getContext());
    }
}
