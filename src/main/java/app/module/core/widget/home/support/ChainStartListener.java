package app.module.core.widget.home.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.talleto.wifi.heart.partner.appwidget.WidgetActivity;

/**
 * Listens on the clear animation: marks the widget as animating when it starts and starts the
 * fill animation when it ends.
 */
public final class ChainStartListener extends AnimatorListenerAdapter {
    private final ValueAnimator fillAnimator;

    public ChainStartListener(ValueAnimator fillAnimator) {
        this.fillAnimator = fillAnimator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        WidgetActivity.isAnimating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fillAnimator.start();
    }
}
