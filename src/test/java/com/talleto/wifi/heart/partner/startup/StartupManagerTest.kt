/*
 * Calls each StartupManager entry point directly against the loopback server of
 * LoopbackServerTest, with replies queued in the order the calls will ask for them. Device
 * activation, the region check and its request, the default config load and the heartbeat are each
 * checked for what they store through YMmkvUtils. The tests also check what each reports to its
 * callback and how many requests reach the server.
 */
package com.talleto.wifi.heart.partner.startup

import app.di.PushCallback
import app.startup.IpRegionCallback
import app.startup.StartupManager
import com.gzh.base.ext.XCallback
import com.gzh.base.mode.YLuckRelevantEntry
import com.gzh.base.yok.YSwitchCallBack
import com.gzh.base.yuts.YMmkvUtils
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartupManagerTest : LoopbackServerTest() {
    /**
     * Each onRegion answer in arrival order, so a test checks both the values and how many
     * callbacks came.
     */
    private val regions = mutableListOf<Boolean>()
    private val regionCallback = object : IpRegionCallback {
        override fun onRegion(isRegion: Boolean) {
            regions += isRegion
        }
    }

    /**
     * MockWebServer hands queued replies out in order, one per request.
     */
    private fun reply(body: String) = server.enqueue(MockResponse().setBody(body))
    /** The connection drops in the middle of the answer. */
    private fun fail() = server.enqueue(
        MockResponse().setBody("""{"code":200,"data":{"fid":"f-0"}}""").setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY)
    )

    @Test
    fun activateDeviceStoresFidAndPushCallbackKeepsFirstTime() {
        reply("""{"code":200,"data":{"fid":"f-1"}}""")
        StartupManager.activateDevice(PushCallback())
        await { YMmkvUtils.getLong("bt_rigst_pop_first_time") > 0 }
        assertEquals("f-1", stored("fid"))
        assertEquals("""{"fid":"f-1"}""", stored("reg_info"))
        // takeRequest returns the first recorded request, the registration, whose JSON body must
        // carry a fingerprint field.
        assertTrue(server.takeRequest().body.readUtf8().contains("\"fingerprint\""))

        // With a first time already stored, another PushCallback success leaves it at 1234, so
        // only the first success sets it.
        YMmkvUtils.set("bt_rigst_pop_first_time", 1234L)
        PushCallback().successful(JSONObject())
        assertEquals(1234L, YMmkvUtils.getLong("bt_rigst_pop_first_time"))
    }

    @Test
    fun activateDeviceRetriesAfterFiveSecondsAndReportsEachError() {
        // Queued: a 500 code, a dropped connection, then success; each of the first two costs one
        // error and one retry.
        reply("""{"code":500}""")
        fail()
        reply("""{"code":200,"data":{"fid":"f-2"}}""")
        val errors = mutableListOf<String>()
        var registered: JSONObject? = null
        StartupManager.activateDevice(object : XCallback {
            override fun error(info: String) {
                errors += info
            }

            override fun successful(registerId: JSONObject) {
                registered = registerId
            }
        })
        // For each failed attempt the test waits until the retry is scheduled. At 4,900 ms the
        // failed request has been made but no error is reported yet; at 5,000 ms its error
        // arrives. For attempt 0 that is one request, then zero errors, then one error.
        repeat(2) { attempt ->
            await { looper.nextScheduledTaskTime != Duration.ZERO }
            looper.idleFor(Duration.ofMillis(4_900))
            assertEquals(attempt + 1, server.requestCount)
            assertEquals(attempt, errors.size)
            looper.idleFor(Duration.ofMillis(100))
            assertEquals(attempt + 1, errors.size)
        }
        await { registered != null }
        assertEquals("f-2", registered!!.getString("fid"))
        assertEquals(3, server.requestCount)
    }

    @Test
    fun checkIpRegionAnswersFromCachedFlag() {
        // With a cached "1" or "0" the answer comes at once from the cache and no request is made.
        YMmkvUtils.set("base_ip_region", "1")
        StartupManager.checkIpRegion(regionCallback)
        YMmkvUtils.set("base_ip_region", "0")
        StartupManager.checkIpRegion(regionCallback)
        assertEquals(listOf(true, false), regions)
        assertEquals(0, server.requestCount)
    }

    @Test
    fun checkIpRegionAsksServerAndCachesFlag() {
        // flag false is cached as "0" and ts 42 under register_fid_time; the request body carries
        // appVersion "100".
        reply("""{"code":200,"data":{"flag":false,"ts":42}}""")
        StartupManager.checkIpRegion(regionCallback)
        await { regions.isNotEmpty() }
        assertEquals(listOf(false), regions)
        assertEquals("0", stored("base_ip_region"))
        assertEquals(42L, YMmkvUtils.getLong("register_fid_time"))
        assertTrue(server.takeRequest().body.readUtf8().contains("\"appVersion\":\"100\""))
    }

    @Test
    fun requestIpRegionReportsTrueWithoutCachingOnNon200AndFailure() {
        // Neither the 500 reply nor the dropped connection is cached, and both report true; the
        // stored value stays at the empty default.
        reply("""{"code":500}""")
        fail()
        StartupManager.requestIpRegion(regionCallback)
        await { regions.size == 1 }
        StartupManager.requestIpRegion(regionCallback)
        await { regions.size == 2 }
        assertEquals(listOf(true, true), regions)
        assertEquals("", stored("base_ip_region"))
    }

    @Test
    fun loadDefaultConfigReadsAssetOnlyWithoutStoredList() {
        val results = mutableListOf<String>()
        val callback = object : YSwitchCallBack {
            override fun success(entry: YLuckRelevantEntry) {
                results += "success ${entry.position_detail_list}"
            }

            override fun error() {
                results += "error"
            }
        }
        // The first call finds no stored list, reads the bundled asset and stores its list "[]";
        // the second finds a list stored and reports error instead.
        StartupManager.loadDefaultConfig(callback)
        assertEquals("[]", stored("position_detail_list"))
        StartupManager.loadDefaultConfig(callback)
        assertEquals(listOf("success []", "error"), results)
    }

    @Test
    fun startKeepHeartTracksEveryHour() {
        // Counts messages starting with the name; "startTrackKeepHeart" does not start with
        // "trackKeepHeart", so the two counts stay apart.
        fun logged(msg: String) = ShadowLog.getLogsForTag("YSdk").count { it.msg.startsWith(msg) }
        StartupManager.startKeepHeart()
        looper.idle()
        assertEquals(1, logged("startTrackKeepHeart"))
        // Nothing is tracked at 59 minutes; at 60 minutes the first track runs and the start
        // message appears a second time.
        looper.idleFor(Duration.ofMinutes(59))
        assertEquals(0, logged("trackKeepHeart"))
        looper.idleFor(Duration.ofMinutes(1))
        assertEquals(1, logged("trackKeepHeart"))
        assertEquals(2, logged("startTrackKeepHeart"))
    }
}
