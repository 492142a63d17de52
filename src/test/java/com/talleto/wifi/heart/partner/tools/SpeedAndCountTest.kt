/*
 * Runs SpeedViewModel's test through SpeedSource as an RxJava Observable collected to a list,
 * against a MockWebServer named by the speed_test_url setting. It checks the order of UiState
 * types: 3 first, then 5s, then 6 last. It also checks NumberAnimTextView's count with the
 * Choreographer paused, advancing frame by frame with idleFrames.
 */
package com.talleto.wifi.heart.partner.tools

import com.talleto.wifi.heart.partner.view.NumberAnimTextView
import io.reactivex.Observable
import lib.base.util.tools.KeyValueCache
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import shared.speedtest.net.core.module.data.UiState
import shared.speedtest.net.core.module.viewmodel.SpeedSource
import shared.speedtest.net.core.module.viewmodel.SpeedViewModel
import java.util.concurrent.TimeUnit

/** The speed test's states against a loopback server, and the number count. */
@RunWith(RobolectricTestRunner::class)
class SpeedAndCountTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        org.koin.core.context.stopKoin()
        server.shutdown()
    }

    private fun pointAtServer() = KeyValueCache.getInstance().preferences.edit()
        .putString("speed_test_url", server.url("/file").toString()).commit()

    /**
     * toList().blockingGet() waits for the source to complete, so run returns only after the whole
     * test has ended and every state has been emitted.
     */
    private fun run(vm: SpeedViewModel): List<UiState> = Observable.create(SpeedSource(vm)).toList().blockingGet()

    @Test
    fun measuresPingThenCurrentThenFinalRate() {
        val size = 96 * 1024L
        // Six 16 KB chunks are sent 100 ms apart, so the download lasts long enough to give at
        // least two interim states.
        server.enqueue(MockResponse().setBody(Buffer().write(ByteArray(size.toInt())))
            .throttleBody(16 * 1024, 100, TimeUnit.MILLISECONDS))
        server.start()
        pointAtServer()
        val vm = SpeedViewModel()
        val states = run(vm)
        assertEquals(3, states.first().type)
        assertTrue(states.first().value >= 1)
        val current = states.drop(1).dropLast(1)
        assertTrue("$states", current.size >= 2 && current.all { it.type == 5 && it.value > 0 })
        val final = states.last()
        assertEquals(6, final.type)
        // 96 KB in 16 KB steps 100 ms apart take about 0.5 s
        assertTrue("${final.value}", final.value in size / 10..size * 3)
        // The final rate is also what testResult holds afterwards.
        assertEquals(final.value, vm.testResult.value)
    }

    @Test
    fun serverDownOrCancelledGivesNoResult() {
        // Starting then stopping the server gives a real URL with nothing listening: ping -1, one
        // type-5 state of 0, final 0, and testResult -1.
        server.start()
        pointAtServer()
        server.shutdown()
        val down = SpeedViewModel()
        assertEquals(listOf(3 to -1L, 5 to 0L, 6 to 0L), run(down).map { it.type to it.value })
        assertEquals(-1L, down.testResult.value)

        val live = MockWebServer()
        live.enqueue(MockResponse().setBody(Buffer().write(ByteArray(4096))))
        live.start()
        KeyValueCache.getInstance().preferences.edit().putString("speed_test_url", live.url("/").toString()).commit()
        // Cancelled before running, only the ping state (type 3) comes out and testResult stays
        // -1.
        val cancelled = SpeedViewModel().apply { testState.cancelled = true }
        assertEquals(listOf(3), run(cancelled).map { it.type })
        assertEquals(-1L, cancelled.testResult.value)
        live.shutdown()
    }

    @Test
    fun countKeepsTargetDecimalsAndCallsEndOnce() {
        // Paused, so idleFrames runs at most one frame per 16 ms step and the count can be read
        // partway.
        ShadowChoreographer.setPaused(true)
        val view = NumberAnimTextView(RuntimeEnvironment.getApplication())
        var ends = 0
        view.setDuration(1000)
        view.setNumberString("0", "5.00")
        view.setPostfixString("%")
        view.setOnEndLisenter { ends++ }
        // At 500 of 1000 ms the text keeps the target's two decimals and lies strictly between
        // start and end; the end listener has not fired yet.
        idleFrames(500)
        val middle = view.text.toString()
        assertTrue(middle, Regex("\\d\\.\\d\\d%").matches(middle))
        assertTrue(middle, middle.dropLast(1).toDouble() in 0.01..4.99)
        assertEquals(0, ends)
        // At 1100 ms the text shows the exact target; a further 1000 ms shows the end listener
        // fired only once.
        idleFrames(600)
        assertEquals("5.00%", view.text.toString())
        idleFrames(1000)
        assertEquals(1, ends)
    }
}
