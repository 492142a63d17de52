/*
 * Counts a TextView from one decimal value to another. setNumberString parses both ends as
 * BigDecimal and drives a 0-to-1 ValueAnimator. Each frame, showCount interpolates between the two
 * values, rounds to the target's scale and writes the text with the postfix. The counting flag
 * lets the overridden setText tell its own writes from outside ones, which cancel the count
 * through stopCount. When the animation ends, the final value is shown and the end listener is
 * called.
 */
package com.talleto.wifi.heart.partner.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A TextView that counts from one number to another over a duration, showing as many decimals as
 * the target has, followed by a postfix. Text set from outside while it counts stops the count.
 */
public class NumberAnimTextView extends AppCompatTextView {

    public interface OnEndLisenter {
        void onEndListener();
    }

    /**
     * This is the default of 1000 ms, which applies until setDuration is called.
     */
    private long duration = 1000L;
    private String postfix = "";
    private OnEndLisenter onEndLisenter;
    private BigDecimal from;
    private BigDecimal to;
    private ValueAnimator animator;
    /** True while the count itself writes the text. */
    private boolean counting;

    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Also applies to a count already running. */
    public void setDuration(long duration) {
        this.duration = duration;
        if (animator != null) {
            animator.setDuration(duration);
        }
    }

    public void setPostfixString(String postfix) {
        // A null postfix is stored as "", so showCount never appends "null".
        this.postfix = postfix == null ? "" : postfix;
        if (animator == null) {
            return;
        }
        // Redraws at the current fraction so the new postfix shows at once, without waiting for
        // the next frame.
        showCount(animator.getAnimatedFraction());
    }

    public void setOnEndLisenter(OnEndLisenter onEndLisenter) {
        this.onEndLisenter = onEndLisenter;
    }

    /** Starts counting from {@code from} to {@code to}, e.g. "0", "100" or "36.0", "23.4". */
    public void setNumberString(String from, String to) {
        // Stopping first removes the old animator's listeners before it is cancelled. Its end
        // callback therefore cannot clear the new animator or fire the end listener.
        stopCount();
        // A non-numeric string makes the BigDecimal constructor throw here, after the old count
        // was stopped and before a new one starts.
        this.from = new BigDecimal(from);
        this.to = new BigDecimal(to);
        ValueAnimator count = ValueAnimator.ofFloat(0f, 1f);
        count.setDuration(duration);
        count.addUpdateListener(a -> showCount(a.getAnimatedFraction()));
        count.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                // This is cleared before the final showCount, so a later setPostfixString on a
                // finished count returns early.
                animator = null;
                showCount(1f);
                if (onEndLisenter != null) {
                    onEndLisenter.onEndListener();
                }
            }
        });
        animator = count;
        count.start();
    }

    private void showCount(float fraction) {
        // The decimals follow the target: "23.4" gives 1 and "100" gives 0. A negative scale, as
        // in "1E+2" (scale -2), is clamped to 0.
        int scale = Math.max(0, to.scale());
        // Example: from 36.0 to 23.4 at fraction 0.5 gives 36.0 + (-12.6 × 0.5) = 29.70, which is
        // shown as "29.7". At fraction 1 the exact target is used.
        BigDecimal value = fraction >= 1f ? to
                : from.add(to.subtract(from).multiply(BigDecimal.valueOf(fraction)));
        // The flag is raised only around this write, so the setText override below leaves the
        // running count alone.
        counting = true;
        setText(value.setScale(scale, RoundingMode.HALF_UP).toPlainString() + postfix);
        counting = false;
    }

    private void stopCount() {
        if (animator == null) {
            return;
        }
        ValueAnimator running = animator;
        // The field is cleared before cancelling, so anything triggered by the cancel sees no
        // running count.
        animator = null;
        running.removeAllListeners();
        running.removeAllUpdateListeners();
        running.cancel();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // This also runs when TextView's constructor sets the initial text; animator is still null
        // then, so stopCount returns at once.
        if (!counting) {
            stopCount();
        }
        super.setText(text, type);
    }
}
