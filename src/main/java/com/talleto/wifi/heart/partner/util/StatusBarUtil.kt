package com.talleto.wifi.heart.partner.util

import android.app.Activity
import android.view.View
import androidx.core.view.WindowInsetsControllerCompat

object StatusBarUtil {

    /**
     * Moves the view's content below the status bar: its top padding grows by the status-bar
     * height, and so does a fixed height, so the content keeps its room.
     */
    fun setPaddingSmart(activity: Activity, view: View?) {
        if (view == null) return
        val statusBarHeight = statusBarHeight(activity)
        val layoutParams = view.layoutParams
        if (layoutParams != null && layoutParams.height > 0) {
            layoutParams.height += statusBarHeight
        }
        view.setPadding(view.paddingLeft, view.paddingTop + statusBarHeight, view.paddingRight, view.paddingBottom)
    }

    /** Dark status-bar icons, for light screens. */
    fun darkMode(activity: Activity) {
        darkMode(activity, true)
    }

    fun darkMode(activity: Activity, dark: Boolean) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = dark
    }

    private fun statusBarHeight(activity: Activity): Int {
        val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) activity.resources.getDimensionPixelSize(resourceId) else 0
    }
}
