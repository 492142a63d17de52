/*
 * Walks each tool activity from launch to FinishActivity under native graphics with the
 * Choreographer paused, moving time with idleFrames so countdowns and animations advance in step.
 * assertOpensResult is the shared check: the tool has finished and started FinishActivity with its
 * from_statu number. The numbers are 1 deep clean, 2 cooling, 3 phone speed, 4 battery, 5
 * anti-freeloading and 6 net speed. KeyValueCache and AppPrefs are read to see what each tool
 * stored, and the last test drives FinishActivity itself for each number.
 */
package com.talleto.wifi.heart.partner.tools

import android.app.Activity
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talleto.wifi.heart.partner.R
import com.talleto.wifi.heart.partner.ui.home.BatteryOptActivity
import com.talleto.wifi.heart.partner.ui.home.DeepClearActivity
import com.talleto.wifi.heart.partner.ui.home.FinishActivity
import com.talleto.wifi.heart.partner.ui.home.MainActivity
import com.talleto.wifi.heart.partner.ui.home.PhoneSpeedActivity
import com.talleto.wifi.heart.partner.ui.home.SafeSpeedActivity
import com.talleto.wifi.heart.partner.ui.netspeed.NetSpeedActivity
import com.talleto.wifi.heart.partner.ui.tool.PhoneCoolingActivity
import com.talleto.wifi.heart.partner.util.AppPrefs
import lib.base.util.tools.KeyValueCache
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.util.concurrent.TimeUnit

/**
 * Each tool from its start to FinishActivity, and the result screen. Native graphics, as the host
 * draws: only then are windows visible, which Lottie needs to play.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ToolScreensTest {
    private val server = MockWebServer()

    /** Animations advance only with the clock, so counts can be seen halfway. */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun tearDown() {
        org.koin.core.context.stopKoin()
        server.shutdown()
    }

    private fun prefs() = KeyValueCache.getInstance().preferences

    private fun idle(ms: Long) = idleFrames(ms)

    /** Moves time on until the activity finishes (real threads may be working meanwhile). */
    private fun idleUntilFinishing(activity: Activity) {
        // A 15-second wall-clock limit. Each pass moves the looper clock 100 ms and sleeps 10 ms
        // so background threads can progress. On timeout the loop just returns, and the caller's
        // assertions report the failure.
        val end = System.currentTimeMillis() + 15_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            idle(100)
            Thread.sleep(10)
        }
    }

    private fun assertOpensResult(activity: Activity, fromStatu: Int) {
        assertTrue(activity.isFinishing)
        // nextStartedActivity pops the recorded intent, so each call sees the next start or null.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FinishActivity::class.java.name, next.component!!.className)
        // The default 0, used when the extra is missing, matches none of the tool numbers 1 to 6.
        assertEquals(fromStatu, next.getIntExtra("from_statu", 0))
    }

    /**
     * Throws if the id is not in the activity's layout, since the missing view is used without a
     * null check.
     */
    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun homeEntryStartsItsTool() {
        // Both hosts point at loopback before MainActivity is built, as in the splash tests.
        server.start()
        prefs().edit().putString("api_host", server.url("/").toString())
            .putString("sdk_api_host", server.url("/").toString()).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idled first, so any setup the screen posted has run before the click.
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.ll_battery_opt).performClick()
        assertEquals(BatteryOptActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun phoneSpeedStoresNetSpeedAndOpensResult() {
        val activity = Robolectric.buildActivity(PhoneSpeedActivity::class.java).setup().get()
        idleUntilFinishing(activity)
        assertOpensResult(activity, 3)
        // The stored speed gain must land in 15 to 24 inclusive.
        assertTrue(prefs().getInt("net_speed", 0) in 15..24)
    }

    @Test
    fun batteryCountsToHundredThenOpensResult() {
        val activity = Robolectric.buildActivity(BatteryOptActivity::class.java).setup().get()
        // After 3.1 s the count reads 100% and the second-phase text shows while the activity
        // stays open; another 3.1 s later the result has opened.
        idle(3100)
        assertEquals("100%", text(activity, R.id.tv_per))
        assertEquals("正在处理耗电应用…", text(activity, R.id.tv_battery_text2))
        assertTrue(!activity.isFinishing)
        idle(3100)
        assertOpensResult(activity, 4)
    }

    @Test
    fun coolingCountsFromBatteryTemperatureToStoredOne() {
        // EXTRA_TEMPERATURE is in tenths of a degree, so 384 gives a first reading of 38.4℃.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 384))
        val activity = Robolectric.buildActivity(PhoneCoolingActivity::class.java).setup().get()
        assertEquals("38.4℃", text(activity, R.id.ntv_tem))
        idle(5100)
        // After 5.1 s the stored temperature lies in 21.8 to 26.8 and the view shows exactly that
        // value, followed by the result screen.
        val tem = AppPrefs.getInstance().getTem()
        assertTrue("$tem", tem in 21.8..26.8)
        assertEquals("$tem℃", text(activity, R.id.ntv_tem))
        assertOpensResult(activity, 2)
    }

    @Test
    fun coolingBackButtonReturnsHome() {
        // Back goes home at once; the 5.1 s idle afterwards shows no FinishActivity is started
        // later.
        val activity = Robolectric.buildActivity(PhoneCoolingActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.iv_cooling_back).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        idle(5100)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun netSpeedMeasuresAgainstServerThenOpensResult() {
        // 64 KB in 16 KB chunks every 100 ms after a 300 ms header delay; the fixed path lets
        // takeRequest confirm the URL from speed_test_url was used as given.
        server.enqueue(MockResponse().setBody(Buffer().write(ByteArray(64 * 1024)))
            .setHeadersDelay(300, TimeUnit.MILLISECONDS).throttleBody(16 * 1024, 100, TimeUnit.MILLISECONDS))
        server.start()
        prefs().edit().putString("speed_test_url", server.url("/10MB.zip").toString()).commit()
        val activity = Robolectric.buildActivity(NetSpeedActivity::class.java).setup().get()
        idleUntilFinishing(activity)
        assertOpensResult(activity, 6)
        assertEquals("/10MB.zip", server.takeRequest().path)
        // the real ping (at least the 300 ms header delay), not the 10→20 count
        assertTrue(text(activity, R.id.tv_nds), text(activity, R.id.tv_nds).toLong() >= 300)
        // 16 KB each 100 ms is 160 KB/s; the result is the whole-body rate, not a tail sample
        assertTrue("${AppPrefs.getInstance().getTestNet()}", AppPrefs.getInstance().getTestNet() in 100f..260f)

        // a failed test after a good one ends with 0, not the old figure
        server.enqueue(MockResponse().setResponseCode(500))
        // Removing net_time clears the five-minute shortcut, so the second run really tests and
        // meets the 500.
        prefs().edit().remove("net_time").commit()
        idleUntilFinishing(Robolectric.buildActivity(NetSpeedActivity::class.java).setup().get())
        assertEquals(0f, AppPrefs.getInstance().getTestNet())
    }

    @Test
    fun deepCleanAndAntiFreeloadingRunTheirCheckThenOpenResult() {
        // Both run a check lasting more than 2 s but at most 3.1 s: still open at 2000 ms,
        // finished by 3100 ms.
        for ((tool, statu) in listOf(DeepClearActivity::class.java to 1, SafeSpeedActivity::class.java to 5)) {
            val activity = Robolectric.buildActivity(tool).setup().get()
            idle(2000)
            assertTrue(!activity.isFinishing)
            idle(1100)
            assertOpensResult(activity, statu)
        }
    }

    @Test
    fun withinFiveMinutesEachToolGoesStraightToItsResult() {
        val tools = listOf(
            Triple(DeepClearActivity::class.java, "deep_clear_time", 1),
            Triple(PhoneCoolingActivity::class.java, "cooling_time", 2),
            Triple(PhoneSpeedActivity::class.java, "speed_time", 3),
            Triple(BatteryOptActivity::class.java, "battery_time", 4),
            Triple(SafeSpeedActivity::class.java, "safe_speed_time", 5),
            Triple(NetSpeedActivity::class.java, "net_time", 6))
        for ((tool, key, statu) in tools) {
            // A timestamp four minutes old sends each tool straight to FinishActivity during
            // setup, with no idling needed.
            KeyValueCache.getInstance().putLong(key, System.currentTimeMillis() - 4 * 60_000)
            assertOpensResult(Robolectric.buildActivity(tool).setup().get(), statu)
        }
    }

    @Test
    fun resultScreenShowsFinishedToolAndOpensTheOthers() {
        // These stored values feed the header texts: 23.4 for cooling, 18 for phone speed, and
        // 12.5 shown with two decimals for net speed.
        AppPrefs.getInstance().setTem(23.4)
        AppPrefs.getInstance().setTestNet(12.5f)
        prefs().edit().putInt("net_speed", 18).commit()
        val expected = mapOf(1 to "垃圾已清理", 2 to "已降温至23.4℃", 3 to "手机速度提升了18%",
            4 to "耗电应用已处理", 5 to "蹭网检测已完成", 6 to "当前网速 12.50 KB/s")
        // Index 0 is empty, so names[statu] lines up with the 1-based from_statu numbers.
        val names = listOf("", "深度清理", "手机降温", "手机加速", "省电优化", "防蹭网", "网络测速")
        for ((statu, result) in expected) {
            val intent = Intent(RuntimeEnvironment.getApplication(), FinishActivity::class.java).putExtra("from_statu", statu)
            val activity = Robolectric.buildActivity(FinishActivity::class.java, intent).setup().get()
            // A short idle lets the RecyclerView lay out its rows before getChildAt is used.
            idle(100)
            assertEquals(names[statu], text(activity, R.id.tv_finish_title))
            val list = activity.findViewById<RecyclerView>(R.id.rv_finish)
            // Six items in all, the first being the header for the finished tool.
            assertEquals(6, list.adapter!!.itemCount)
            val header = list.getChildAt(0)
            assertEquals(names[statu] + " 已完成", header.findViewById<TextView>(R.id.tv_finish_name).text.toString())
            assertTrue(header.findViewById<TextView>(R.id.tv_finish_result).text.contains(result))
            // Row 1 must name a different tool, and clicking it must start the activity that the
            // map below pairs with that label.
            val other = list.getChildAt(1)
            val otherName = other.findViewById<TextView>(R.id.tv_tool_name).text.toString()
            assertTrue(otherName != names[statu])
            other.performClick()
            val opened = shadowOf(activity).nextStartedActivity.component!!.className
            assertEquals(otherName, mapOf(DeepClearActivity::class.java.name to "深度清理",
                PhoneCoolingActivity::class.java.name to "手机降温", PhoneSpeedActivity::class.java.name to "手机加速",
                BatteryOptActivity::class.java.name to "省电优化", SafeSpeedActivity::class.java.name to "防蹭网",
                NetSpeedActivity::class.java.name to "网络测速")[opened])
        }
    }
}
