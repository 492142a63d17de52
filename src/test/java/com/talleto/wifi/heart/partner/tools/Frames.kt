package com.talleto.wifi.heart.partner.tools

import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Moves the clock on frame by frame. With [ShadowChoreographer.setPaused] each idle runs at most
 * one frame, so animations advance with the clock instead of jumping to their end.
 */
fun idleFrames(ms: Long) {
    var left = ms
    while (left > 0) {
        val step = minOf(16L, left)
        ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS)
        left -= step
    }
}
