/*
 * Drives the splash consent flow under Robolectric. Each test launches SplashActivity, takes the
 * AgreementDialog it shows and acts on it: agree, cancel, back, or one of the two links. It then
 * checks which activity was started next and whether the splash finishes. setUp points both host
 * settings at a MockWebServer so startup network work stays on loopback. tearDown stops Koin and
 * the server so the next test's app start can start Koin again.
 */
package com.talleto.wifi.heart.partner.start

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.widget.TextView
import com.talleto.wifi.heart.partner.R
import com.talleto.wifi.heart.partner.ui.home.MainActivity
import com.talleto.wifi.heart.partner.ui.home.WifiFragment
import com.talleto.wifi.heart.partner.ui.splash.AgreementDialog
import com.talleto.wifi.heart.partner.ui.splash.ExitActivity
import com.talleto.wifi.heart.partner.ui.splash.SplashActivity
import com.talleto.wifi.heart.partner.ui.web.WAActivity
import com.talleto.wifi.heart.partner.vm.MainViewModel
import lib.base.util.tools.KeyValueCache
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        // The backend and the SDK stand-in answer from loopback, with an empty JSON object.
        server.dispatcher = object : Dispatcher() {
            // Every path gets the same reply with body {}, so the tests look at which screens open
            // and how many requests arrive, not at reply content.
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("{}")
        }
        server.start()
        val url = server.url("/").toString()
        // commit() writes synchronously, so both hosts are stored before any activity is built and
        // reads them; the value keeps the trailing slash from url("/").
        KeyValueCache.getInstance().preferences.edit()
            .putString("api_host", url).putString("sdk_api_host", url).commit()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    /**
     * Takes the splash through create, start and resume, then runs the main looper's pending tasks
     * so work the splash posted to the main thread has run before the caller inspects it.
     */
    private fun launch(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return splash
    }

    /**
     * Fails with a cast error if the latest dialog is null or is not an AgreementDialog.
     */
    private fun consentDialog() = ShadowDialog.getLatestDialog() as AgreementDialog

    @Test
    fun job1_firstRunAgreeLeadsToMainScreenAndLaterRunsGoStraightThere() {
        val splash = launch()
        val dialog = consentDialog()
        assertTrue(dialog.isShowing)

        dialog.findViewById<TextView>(R.id.tv_agree)!!.performClick()
        assertFalse(dialog.isShowing)
        assertTrue(splash.isFinishing)
        // nextStartedActivity pops the recorded intent, so it is read once and kept in next for
        // building MainActivity.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        // Built from the intent the splash sent, so MainActivity gets the same extras a real
        // launch would.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fl_main_container) is WifiFragment)
        // Koin was started with both modules: the main screen's ViewModel resolves through them.
        GlobalContext.get().koin.get<MainViewModel>()

        // Second launch in the same test: consent is now stored, so no new dialog appears (the
        // latest is still the first one) and the splash forwards to MainActivity at once.
        val later = launch()
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
        assertTrue(later.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(later).nextStartedActivity.component!!.className)
    }

    @Test
    fun job20_cancelShowsExitScreenForOneSecondThenItFinishes() {
        val splash = launch()
        consentDialog().findViewById<TextView>(R.id.tv_cancel)!!.performClick()
        assertTrue(splash.isFinishing)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(ExitActivity::class.java.name, next.component!!.className)

        val exit = Robolectric.buildActivity(ExitActivity::class.java, next).setup().get()
        // The exit delay is pinned between the two idles: still open after 900 ms, finished once
        // the clock reaches 1000 ms, so the delay is more than 900 and at most 1000 ms.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS)
        assertFalse(exit.isFinishing)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertTrue(exit.isFinishing)
        // declined: no startup work talks to the backend
        assertEquals(0, server.requestCount)
    }

    @Test
    fun job2_backFinishesTheOwnerAndDoesNotDismissTheDialog() {
        val splash = launch()
        val dialog = consentDialog()
        // Only the key-down event is dispatched, so finishing the owner must come from handling
        // the down event alone.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(splash.isFinishing)
        assertTrue(dialog.isShowing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun job2_eachLinkOpensTheWebPageWithItsUrl() {
        val splash = launch()
        val text = consentDialog().findViewById<TextView>(R.id.tv_agreement)!!
        val spanned = text.text as Spanned
        // Keys each clickable span by the text it covers, so links are found by their visible
        // labels rather than their position.
        val links = spanned.getSpans(0, spanned.length, ClickableSpan::class.java)
            .associateBy { spanned.subSequence(spanned.getSpanStart(it), spanned.getSpanEnd(it)).toString() }
        val pages = mapOf(
            "《用户协议》" to "https://h5.docs.example/protocol-config/app/user-agreement.html",
            "《隐私政策》" to "https://h5.docs.example/protocol-config/app/privacy-policy.html",
        )
        // Equal key sets mean exactly these two labels are links; a repeated label would collapse
        // in associateBy and fail here.
        assertEquals(pages.keys, links.keys)
        for ((label, url) in pages) {
            // Calls onClick directly, bypassing touch handling; each click must queue its own
            // WAActivity intent, which is popped before the next pass of the loop.
            links.getValue(label).onClick(text)
            val web = shadowOf(splash).nextStartedActivity
            assertEquals(WAActivity::class.java.name, web.component!!.className)
            assertEquals(url, web.getStringExtra("url"))
        }
        // Opening the documents leaves the splash, and with it the consent dialog, in place.
        assertFalse(splash.isFinishing)
    }
}
