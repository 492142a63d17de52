package app.widget

import android.animation.ValueAnimator
import android.content.Context
import com.talleto.wifi.heart.partner.appwidget.WidgetActivity
import com.talleto.wifi.heart.partner.util.MmkvUtil

class WidgetAnimationListener2(private val context: Context) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast throws unless the animator yields Int values; the value is stored before the
        // widget refresh.
        MmkvUtil.setInt(
            "widgetCurrent",
            animation.animatedValue as Int
        )
        WidgetActivity.updater.refreshWidget(context)
    }
}
