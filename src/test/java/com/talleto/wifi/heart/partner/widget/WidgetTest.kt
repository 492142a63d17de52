/*
 * Robolectric tests for the home-screen progress widget: WidgetActivity renders the stored
 * "widgetCurrent" value into a static RemoteViews, and a paused main looper lets each test drive
 * its fill animation and delayed refreshes by moving the clock. Each test sets the value through
 * MmkvUtil, triggers the provider by an update broadcast, a tap broadcast, the service ticker or a
 * direct refresh, then applies the RemoteViews to a host view to read what the home screen would
 * show. The remoteViews, isAnimating and uiHandler fields are shared statics, so setUp clears them
 * before every test and tearDown drops pending messages again.
 */
package com.talleto.wifi.heart.partner.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.talleto.wifi.heart.partner.R
import com.talleto.wifi.heart.partner.appwidget.WidgetActivity
import com.talleto.wifi.heart.partner.appwidget.WidgetServiceImpl
import com.talleto.wifi.heart.partner.util.MmkvUtil
import lib.base.util.tools.KeyValueCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    private lateinit var app: Application
    private val blue = Color.parseColor("#0396FF")
    private val orange = Color.parseColor("#FF4B13")

    @Before
    fun setUp() {
        // A fresh application per test, so the getter is called here rather than cached across
        // tests.
        app = RuntimeEnvironment.getApplication()
        ShadowChoreographer.setPaused(true) // animation frames only as the test moves the clock
        // These are statics on WidgetActivity, so without the reset a test could read a previous
        // test's views, animation flag or queued refresh messages.
        WidgetActivity.remoteViews = null
        WidgetActivity.isAnimating = false
        WidgetActivity.uiHandler.removeCallbacksAndMessages(null)
    }

    @After
    fun tearDown() {
        // Cleared again so no refresh queued by this test can run in the next one.
        WidgetActivity.uiHandler.removeCallbacksAndMessages(null)
        // Stops the global Koin context so it does not carry over into the next test's
        // application.
        org.koin.core.context.stopKoin()
    }

    /**
     * Advances the paused main looper's clock by ms and runs everything that falls due; idle(0)
     * runs only what is already due.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

    /** Moves the clock one 16 ms frame at a time, so animators see each frame. */
    private fun frames(ms: Long) = repeat((ms / 16).toInt()) { idle(16) }

    /**
     * The -1 default tells a missing key apart from a stored 0.
     */
    private fun current() = MmkvUtil.getInt("widgetCurrent", -1)

    /** What the home screen shows: the provider's RemoteViews applied to a host view. */
    private fun shown(): View = WidgetActivity.remoteViews.apply(app, FrameLayout(app))

    /**
     * The !! turns a missing view into an immediate failure at the lookup.
     */
    private fun <T : View> View.at(id: Int): T = findViewById<T>(id)!!

    /**
     * The percent label, whose text is asserted as e.g. "85%".
     */
    private fun text(v: View) = v.at<TextView>(R.id.t1)

    /**
     * Imitates the system's update broadcast for widget id 1, using a new provider instance unless
     * one is passed.
     */
    private fun update(provider: WidgetActivity = WidgetActivity()) = provider.onReceive(
        app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(1))
    )

    private fun tap() {
        // setPackage makes the broadcast explicit to this app, and idle(0) delivers it, since
        // Robolectric posts delivery to the main looper.
        app.sendBroadcast(Intent("net.qingtian.UPDATA_STATUS_FROM_WIDGET_START").setPackage(app.packageName))
        idle(0)
    }

    @Test
    fun widgetAddedTappedAndTicking() {
        MmkvUtil.setInt("widgetCurrent", 85)
        // Adding the widget makes the provider run its first update and start the service.
        val id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetActivity::class.java, R.layout.app_widget)
        assertEquals(WidgetServiceImpl::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // The 85..89 range follows the update rule asserted separately: a value below 90 rises by
        // up to 4.
        assertTrue(id > 0 && current() in 85..89)
        assertEquals("${current()}%", text(shown()).text.toString())

        // The tap goes through the masks overlay's PendingIntent to AppWidgetReceiver.
        shown().at<View>(R.id.masks).performClick()
        // Lets the click's broadcast reach the provider and start the animation.
        idle(0)
        assertTrue(WidgetActivity.isAnimating)
        // 4500 ms is 281 frames of 16 ms, enough for the clear-and-fill run to finish.
        frames(4500)
        assertFalse(WidgetActivity.isAnimating)
        assertTrue(current() in 50..69)
        assertEquals("${current()}%", text(shown()).text.toString())

        // The service's ticker redraws from the current progress, posted to the main thread.
        MmkvUtil.setInt("widgetCurrent", 77)
        // The service's ticker posts from another thread, so the main looper has nothing to run
        // until real time passes.
        val service = Robolectric.buildService(WidgetServiceImpl::class.java).create()
        var waited = 0
        // Polls for at most about 2 s of real time (100 × 20 ms), idling after each sleep so the
        // posted redraw runs.
        while (text(shown()).text.toString() != "77%" && waited++ < 100) {
            Thread.sleep(20)
            idle(0)
        }
        assertEquals("77%", text(shown()).text.toString())
        // Destroying the service stops its ticker before the next test.
        service.destroy()
    }

    @Test
    fun belowSeventyIsBlueWithFirstBar_seventyAndAboveOrangeWithSecondBar() {
        // Each row destructures into value, expected text colour, the bar that must show and the
        // bar that must be hidden; 69 and 70 sit on either side of the threshold.
        for ((value, colour, barShown, barHidden) in listOf(
            listOf(69, blue, R.id.progressBar, R.id.progressBar1),
            listOf(70, orange, R.id.progressBar1, R.id.progressBar),
        )) {
            MmkvUtil.setInt("widgetCurrent", value)
            WidgetActivity.updater.refreshWidget(app)
            val v = shown()
            assertEquals("$value%", text(v).text.toString())
            assertEquals(colour, text(v).currentTextColor)
            assertEquals(View.VISIBLE, v.at<View>(barShown).visibility)
            assertEquals(View.GONE, v.at<View>(barHidden).visibility)
            // The visible bar's progress equals the raw percentage.
            assertEquals(value, v.at<ProgressBar>(barShown).progress)
        }
    }

    @Test
    fun updateAdjustsProgress_zeroTo40Until80_below90RisesUpTo4_from90Stays() {
        // The rise from 0 is random, so 200 runs are collected; more than 10 distinct results show
        // it is not a fixed value.
        val fromZero = (1..200).map { MmkvUtil.setInt("widgetCurrent", 0); update(); current() }.toSet()
        assertTrue(fromZero.all { it in 40..79 } && fromZero.size > 10)
        val from85 = (1..100).map { MmkvUtil.setInt("widgetCurrent", 85); update(); current() }.toSet()
        // 100 runs from 85 must hit each of 85..89, so the rise is 0 to 4 inclusive.
        assertEquals((85..89).toSet(), from85)
        for (high in listOf(90, 99)) {
            MmkvUtil.setInt("widgetCurrent", high)
            update()
            assertEquals(high, current())
        }
    }

    @Test
    fun tapClearsToZeroThenFillsToAdjustedTarget_secondTapIgnoredWhileRunning() {
        MmkvUtil.setInt("widgetCurrent", 85)
        tap()
        assertTrue(WidgetActivity.isAnimating)
        val seen = mutableListOf<Int>()
        repeat(280) {
            idle(16)
            seen += current()
            if (it == 60) tap() // mid-clear: must not start another animation
        }
        // The first 0 marks the end of the clear phase; values before it must fall and values
        // after it must rise.
        val bottom = seen.indexOf(0)
        assertTrue(bottom > 0)
        assertEquals(seen.take(bottom + 1), seen.take(bottom + 1).sortedDescending())
        assertEquals(seen.drop(bottom), seen.drop(bottom).sorted())
        val target = seen.last()
        assertTrue(target in 50..69)
        assertFalse(WidgetActivity.isAnimating)
        // Three more seconds without change show the animation stopped at its target.
        frames(3000)
        assertEquals(target, current())
        assertEquals("$target%", text(shown()).text.toString())
    }

    @Test
    fun tenMinuteChainRefreshesFifteenTimesThenStops() {
        update()
        val handler = WidgetActivity.uiHandler
        // The first refresh is queued with what = 1, and each later one carries the next number.
        assertTrue(handler.hasMessages(1))
        MmkvUtil.setInt("widgetCurrent", 0)
        for (pass in 1..15) {
            idle(10 * 60 * 1000L)
            // Setting 0 before the first pass shows each timed refresh applies the same rise rule
            // as an update.
            if (pass == 1) assertTrue(current() in 40..79)
            assertTrue("pass $pass", handler.hasMessages(pass + 1))
        }
        idle(10 * 60 * 1000L)
        // After the fifteenth refresh no message numbered 16 or 17 is queued, so the chain has
        // ended.
        assertFalse(handler.hasMessages(16) || handler.hasMessages(17))
    }

    @Test
    fun enableAndDisableKeepIsCreateWidgetAndTheService() {
        val provider = WidgetActivity()
        provider.onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED))
        assertTrue(KeyValueCache.getInstance().preferences.getBoolean("isCreateWidget", false))
        assertEquals(WidgetServiceImpl::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        update(provider)
        provider.onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED))
        assertFalse(KeyValueCache.getInstance().preferences.getBoolean("isCreateWidget", true))
        assertEquals(WidgetServiceImpl::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // Disabling also drops the refresh chain started by the update.
        assertFalse(WidgetActivity.uiHandler.hasMessages(1))
    }
}
