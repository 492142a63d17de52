package com.talleto.wifi.heart.partner.startup

import android.os.Looper
import com.gzh.base.yuts.YMmkvUtils
import lib.base.util.tools.KeyValueCache
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf

/** The SDK backend on loopback, named by the "sdk_api_host" setting; "api_host" too, for the main screen's update check. */
abstract class LoopbackServerTest {
    protected val server = MockWebServer()
    protected val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun startServer() {
        server.start()
        val url = server.url("/").toString()
        KeyValueCache.getInstance().preferences.edit().putString("sdk_api_host", url).putString("api_host", url).commit()
    }

    @After
    fun tearDown() {
        server.shutdown()
        org.koin.core.context.stopKoin()
    }

    /** Runs the main looper's due tasks until [done], while the IO thread talks to the server. */
    protected fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            looper.idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    protected fun stored(key: String): String = YMmkvUtils.getString(key, "")
}
