/*
 * On each animation frame, stores the animator's integer value under widgetCurrent in MMKV, then
 * has WidgetActivity's updater redraw the widget.
 */
package app.widget

import android.animation.ValueAnimator
import android.content.Context
import com.talleto.wifi.heart.partner.appwidget.WidgetActivity
import com.talleto.wifi.heart.partner.util.MmkvUtil

class WidgetAnimationListener(private val context: Context) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        MmkvUtil.setInt(
            "widgetCurrent",
            animation.animatedValue as Int
        )
        // This runs after the store, once the frame's value is saved.
        WidgetActivity.updater.refreshWidget(context)
    }
}
