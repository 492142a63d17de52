/*
 * Runs the splash against the loopback backend and waits for startup work to leave its results in
 * storage: the fid from device registration, the region flag, the first-time stamp, the default
 * position list and one heartbeat start logged under YSdk. The second test stores consent in MMKV
 * beforehand and launches twice, expecting one round of requests and one heartbeat start in total.
 */
package com.talleto.wifi.heart.partner.startup

import android.view.View
import com.gzh.base.yuts.YMmkvUtils
import com.talleto.wifi.heart.partner.R
import com.talleto.wifi.heart.partner.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** Job 19: agreeing on the first run, or consent given before, starts the startup work. */
@RunWith(RobolectricTestRunner::class)
class StartupJobTest : LoopbackServerTest() {

    /**
     * Answers /device/register with fid f-9 and every other path with flag true and ts 7; the
     * tests then wait for base_ip_region to read "1", so a true flag is stored as that string.
     */
    private val backend = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
            if (request.path == "/device/register") """{"code":200,"data":{"fid":"f-9"}}"""
            else """{"code":200,"data":{"flag":true,"ts":7}}"""
        )
    }

    @Test
    fun agreeingActivatesDeviceChecksRegionLoadsConfigAndStartsHeartbeat() {
        server.dispatcher = backend
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_agree).performClick()

        // await polls the looper, because the requests run on another thread while their results
        // are delivered through the main looper.
        await { stored("fid") == "f-9" && stored("base_ip_region") == "1" }
        assertTrue(YMmkvUtils.getLong("bt_rigst_pop_first_time") > 0)
        assertEquals("[]", stored("position_detail_list"))
        assertEquals(1, ShadowLog.getLogsForTag("YSdk").count { it.msg == "startTrackKeepHeart" })
    }

    @Test
    fun laterLaunchesStartTheWorkOncePerProcess() {
        server.dispatcher = backend
        MMKV.defaultMMKV().encode("agree", true)
        repeat(2) { Robolectric.buildActivity(SplashActivity::class.java).setup() }

        await { stored("fid") == "f-9" && stored("base_ip_region") == "1" }
        // Two requests for both launches together: one registration and one region check, so the
        // second launch starts no new work.
        assertEquals(2, server.requestCount)
        assertEquals(1, ShadowLog.getLogsForTag("YSdk").count { it.msg == "startTrackKeepHeart" })
    }
}
