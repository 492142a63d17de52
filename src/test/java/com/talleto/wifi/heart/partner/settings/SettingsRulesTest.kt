/*
 * Each test starts a MockWebServer whose URL becomes the "api_host" setting, with "channel" set to
 * a known value for the header check. It calls RemoteDataSource or MainRepository directly,
 * without any screen. After each test the server is shut down and the global Koin context is
 * stopped.
 */
package com.talleto.wifi.heart.partner.settings

import app.repository.MainRepository
import app.repository.datasource.RemoteDataSource
import com.talleto.wifi.heart.partner.bean.UpdateRequest
import com.talleto.wifi.heart.partner.bean.base.ResultData
import com.talleto.wifi.heart.partner.util.AppSizeUtils
import kotlinx.coroutines.runBlocking
import lib.base.util.tools.KeyValueCache
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The network layer's rules behind the update check and feedback. */
@RunWith(RobolectricTestRunner::class)
class SettingsRulesTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        KeyValueCache.getInstance().preferences.edit()
            .putString("api_host", server.url("/").toString()).putString("channel", "store_a").commit()
    }

    @After
    fun tearDown() {
        server.shutdown()
        org.koin.core.context.stopKoin()
    }

    @Test
    fun isUpdataComparesDottedVersionsPartByPart() {
        // The second argument is the candidate. Parts compare as numbers, so 10 beats 9 in 1.9.3
        // against 1.10.0. A missing trailing part ranks below a present one, as the cases with 1.0
        // expect.
        assertTrue(AppSizeUtils.isUpdata("1.0.0", "1.0.1"))
        assertTrue(AppSizeUtils.isUpdata("1.9.3", "1.10.0"))
        assertTrue(AppSizeUtils.isUpdata("1.0", "1.0.1"))
        assertFalse(AppSizeUtils.isUpdata("1.0.0", "1.0.0"))
        assertFalse(AppSizeUtils.isUpdata("1.0.0", "1.0"))
        assertFalse(AppSizeUtils.isUpdata("2.1.0", "2.0.9"))
    }

    @Test
    fun bodyCodeOtherThan200IsAnError() {
        server.enqueue(MockResponse().setBody("""{"code":500,"message":"busy","data":null}"""))
        val result = runBlocking { RemoteDataSource().getUpdateStatus(UpdateRequest()) }
        // An HTTP 200 reply whose body code is 500 still yields Error, with the message built from
        // the body's message after "Failed to ".
        assertEquals("Failed to busy", (result as ResultData.Error).exception.message)
    }

    @Test
    fun networkFailureIsAnError() {
        // The server drops the connection before answering, so the call fails below HTTP.
        // getUpdate must turn that into Error instead of throwing.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        val result = runBlocking { MainRepository(RemoteDataSource()).getUpdate(UpdateRequest()) }
        assertTrue(result is ResultData.Error)
    }

    @Test
    fun everyRequestCarriesTheCommonHeaders() {
        server.enqueue(MockResponse().setBody("""{"code":200,"message":"ok","data":{"status":0}}"""))
        val before = System.currentTimeMillis()
        runBlocking { RemoteDataSource().getUpdateStatus(UpdateRequest()) }
        val request = server.takeRequest()
        // reqtime is a millisecond timestamp taken while the request is built, so it can't be
        // earlier than before.
        assertTrue(request.getHeader("reqtime")!!.toLong() >= before)
        assertEquals("cnwf", request.getHeader("reqAppSource"))
        assertEquals("100", request.getHeader("appver"))
        // channel comes from the setting stored in setUp, unlike the fixed reqAppSource and appver
        // values.
        assertEquals("store_a", request.getHeader("channel"))
    }
}
