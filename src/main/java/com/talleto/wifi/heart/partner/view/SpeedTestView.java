/*
 * Draws the speed dial for a value in bytes per second. setCreditValue stores the value and
 * requests a redraw. onDraw sizes a square arc box to the smaller view side, minus one stroke
 * width on each edge. It then draws the full track, the filled part given by fraction(), and a
 * needle from the centre to the end of the filled arc.
 */
package com.talleto.wifi.heart.partner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A speed dial: a 270° arc filled up to the current speed and a needle pointing at it. The scale
 * is logarithmic from 1 KB/s (empty) to 100 MB/s (full).
 */
public class SpeedTestView extends View {
    /**
     * Canvas angles start at 3 o'clock and run clockwise, so 135° is the lower left. A 270° sweep
     * ends at 45°, the lower right, leaving the gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP = 270f;
    private static final double MIN_SPEED = 1024;
    /**
     * The maximum is 104,857,600 bytes per second.
     */
    private static final double MAX_SPEED = 100 * 1024 * 1024;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private long creditValue;

    public SpeedTestView(Context context) {
        this(context, null);
    }

    public SpeedTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 12 dp converted to pixels, and it also serves as the inset and the size of
        // the hub.
        float stroke = 12 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(Color.parseColor("#E3EEF8"));
        // The value paint copies the track's style, width and round caps, and only its colour
        // changes.
        valuePaint.set(trackPaint);
        valuePaint.setColor(Color.parseColor("#0396FF"));
        // The needle paint keeps the default fill style. drawLine uses its stroke width, and the
        // hub circle is drawn filled.
        needlePaint.setStrokeWidth(stroke / 3);
        needlePaint.setStrokeCap(Paint.Cap.ROUND);
        needlePaint.setColor(Color.parseColor("#FF7A45"));
    }

    /** The current speed in bytes/s. */
    public void setCreditValue(long creditValue) {
        this.creditValue = creditValue;
        invalidate();
    }

    private float fraction() {
        // Any value at or below 1 KB/s, including zero or a negative value, leaves the arc empty.
        if (creditValue <= MIN_SPEED) {
            return 0f;
        }
        // Example: 1 MB/s gives ln(1024)/ln(102400) ≈ 6.93/11.54 ≈ 0.60, so the fill sweeps about
        // 162°. Values above the maximum clamp to 1.
        double f = Math.log(creditValue / MIN_SPEED) / Math.log(MAX_SPEED / MIN_SPEED);
        return (float) Math.min(1.0, f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = trackPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        // A view too small for two stroke widths draws nothing.
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        arcBounds.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP, false, trackPaint);
        float sweep = SWEEP * fraction();
        canvas.drawArc(arcBounds, START_ANGLE, sweep, false, valuePaint);
        double angle = Math.toRadians(START_ANGLE + sweep);
        // The needle stops two stroke widths short of the arc's radius, so its tip stays inside
        // the track.
        float needle = size / 2 - inset * 2;
        canvas.drawLine(cx, cy, cx + (float) (needle * Math.cos(angle)),
                cy + (float) (needle * Math.sin(angle)), needlePaint);
        canvas.drawCircle(cx, cy, inset / 2, needlePaint);
    }
}
