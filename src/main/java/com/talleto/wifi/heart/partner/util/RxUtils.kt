package com.talleto.wifi.heart.partner.util

import android.os.SystemClock
import android.view.View

object RxUtils {

    private const val CLICK_INTERVAL_MS = 1000L

    interface OnEvent {
        fun onEventClick()
    }

    /**
     * Runs onEventClick on a click, and ignores further clicks within a second of it.
     */
    fun doubleClick(view: View, onEvent: OnEvent) {
        var lastClickTime: Long? = null
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            val last = lastClickTime
            if (last == null || now - last >= CLICK_INTERVAL_MS) {
                lastClickTime = now
                onEvent.onEventClick()
            }
        }
    }
}
