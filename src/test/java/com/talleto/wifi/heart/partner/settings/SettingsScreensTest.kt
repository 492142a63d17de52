/*
 * Builds the settings, about, feedback and web screens under Robolectric and taps their views. It
 * checks the intents they start, the toasts and dialogs they show and the requests the server
 * records. Replies arrive off the main thread, so await pumps the main looper until a condition
 * holds. update builds the update-check reply, in which configValue is itself a JSON string.
 */
package com.talleto.wifi.heart.partner.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.talleto.wifi.heart.partner.R
import com.talleto.wifi.heart.partner.dialog.NewVersionDialog
import com.talleto.wifi.heart.partner.ui.mine.AboutUsActivity
import com.talleto.wifi.heart.partner.ui.mine.FeedbackActivity
import com.talleto.wifi.heart.partner.ui.mine.MineActivity
import com.talleto.wifi.heart.partner.ui.web.WAActivity
import com.talleto.wifi.heart.partner.ui.web.WebHelper
import lib.base.util.tools.KeyValueCache
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Jobs 13–17 run through the screens, with MockWebServer as the backend ("api_host"). */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        KeyValueCache.getInstance().preferences.edit().putString("api_host", server.url("/").toString()).commit()
    }

    @After
    fun tearDown() {
        server.shutdown()
        org.koin.core.context.stopKoin()
    }

    /**
     * Each round runs main-looper tasks due within the next 50 ms of looper time, then sleeps 10
     * ms of real time for the network thread. After 10 s of real time it fails with "timed out".
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /**
     * configValue is a quoted string holding escaped JSON, so the app decodes it a second time.
     * Its inner object carries versionId, versionBody, downloadUrl and mustUpdate "1"; status
     * defaults to 1.
     */
    private fun update(versionId: String, status: Int = 1) = MockResponse().setBody(
        """{"code":200,"message":"ok","data":{"status":$status,"configValue":""" +
            "\"{\\\"versionId\\\":\\\"$versionId\\\",\\\"versionBody\\\":\\\"修复问题\\\"," +
            "\\\"downloadUrl\\\":\\\"http://127.0.0.1/app.apk\\\",\\\"mustUpdate\\\":\\\"1\\\"}\"}}"
    )

    @Test
    fun settingsShowsVersionAndOpensItsPages() {
        val activity = Robolectric.buildActivity(MineActivity::class.java).setup().get()
        // The settings screen shows the version as "V 1.0.0", with a space, unlike the about
        // screen's "V1.0.0".
        assertEquals("V 1.0.0", activity.findViewById<TextView>(R.id.tv_version).text.toString())
        val app = shadowOf(activity)
        activity.findViewById<View>(R.id.rl_about).performClick()
        // nextStartedActivity removes each intent as it reads it, so checking right after every
        // tap pairs each row with its own screen.
        assertEquals(AboutUsActivity::class.java.name, app.nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.rl_fb).performClick()
        assertEquals(FeedbackActivity::class.java.name, app.nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.rl_ys).performClick()
        val web = app.nextStartedActivity
        assertEquals(WAActivity::class.java.name, web.component!!.className)
        assertEquals("隐私政策", web.getStringExtra("title"))
        activity.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pushSwitchIsKeptAcrossRuns() {
        val first = Robolectric.buildActivity(MineActivity::class.java).setup()
        first.get().findViewById<CheckBox>(R.id.cb_switch).performClick()
        // The first screen is destroyed before the second is built, so the second can learn the
        // switch state only from what the first stored.
        first.pause().stop().destroy()
        val second = Robolectric.buildActivity(MineActivity::class.java).setup().get()
        assertFalse(second.findViewById<CheckBox>(R.id.cb_switch).isChecked)
    }

    @Test
    fun aboutShowsVersionAndBackCloses() {
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        assertEquals("关于我们", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("V1.0.0", activity.findViewById<TextView>(R.id.tv_version).text.toString())
        activity.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun feedbackIsPostedAndItsAnswerShown() {
        server.enqueue(MockResponse().setBody("""{"code":200,"message":"ok","data":"感谢您的反馈"}"""))
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_content).setText("连不上网")
        activity.findViewById<EditText>(R.id.et_contact).setText("13800000000")
        activity.findViewById<View>(R.id.tv_submit).performClick()
        // The toast shows the data string of the server's reply.
        await { ShadowToast.getTextOfLatestToast() == "感谢您的反馈" }
        val request = server.takeRequest()
        assertEquals("/gj_app/v1/feedback/add.json", request.path)
        val body = request.body.readUtf8()
        assertTrue(body, body.contains("\"content\":\"连不上网\"") && body.contains("\"contactInformation\":\"13800000000\""))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun feedbackWithEmptyContentIsRefused() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tv_submit).performClick()
        // Runs the posted tasks so the toast exists before it is read. A request count of 0 shows
        // the empty text is stopped before any network call.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        assertEquals(0, server.requestCount)
        assertFalse(activity.isFinishing)
    }

    @Test
    @Config(shadows = [WebViewDebuggingShadow::class])
    fun webPageLoadsUrlTakesPageTitleAndBackCloses() {
        val context = RuntimeEnvironment.getApplication()
        // showWeb starts the web screen from the application context. The test takes that intent
        // and builds the screen from it, so the screen sees whatever the intent carries.
        WebHelper.showWeb(context, "http://127.0.0.1/help.html", "帮助")
        val intent: Intent = shadowOf(context).nextStartedActivity
        val activity = Robolectric.buildActivity(WAActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals("http://127.0.0.1/help.html", shadowOf(webView).lastLoadedUrl)
        assertEquals(false, WebViewDebuggingShadow.contentsDebuggingEnabled) // not a debuggable build
        // Feeds a page title to the screen's WebChromeClient, which must replace the title bar
        // text given at start.
        shadowOf(webView).webChromeClient.onReceivedTitle(webView, "使用帮助")
        assertEquals("使用帮助", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        activity.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun updateCheckShowsNewerVersionElseUpToDate() {
        // Replies are served in enqueue order. The first tap gets 9.9.9; the second gets 1.0.0,
        // which equals the installed version and so is no update.
        server.enqueue(update("9.9.9"))
        server.enqueue(update("1.0.0"))
        val activity = Robolectric.buildActivity(MineActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.rl_update).performClick()
        await { ShadowDialog.getLatestDialog() is NewVersionDialog }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("发现新版本 V9.9.9", dialog.findViewById<TextView>(R.id.tv_version_name).text.toString())
        assertEquals("修复问题", dialog.findViewById<TextView>(R.id.tv_version_body).text.toString())
        dialog.onBackPressed() // mustUpdate "1": it stays
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tv_update).performClick()
        // The update button starts an intent whose data is the downloadUrl from configValue.
        assertEquals("http://127.0.0.1/app.apk", shadowOf(activity).nextStartedActivity.dataString)

        // Moves the main-looper clock 1100 ms, so tasks delayed from the first tap have run before
        // the second tap.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
        activity.findViewById<View>(R.id.rl_update).performClick()
        await { ShadowToast.getTextOfLatestToast() == "您已是最新版本" }
        // takeRequest returns the oldest recorded request, the first check's; both checks use the
        // same path.
        assertEquals("/gj_app/v1/configInfo/list.json", server.takeRequest().path)
    }

    @Test
    fun statusOtherThanOneIsUpToDate() {
        // A status of 0 with a newer version still reads as up to date: here the status alone
        // decides it.
        server.enqueue(update("9.9.9", status = 0))
        val activity = Robolectric.buildActivity(MineActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.rl_update).performClick()
        await { ShadowToast.getTextOfLatestToast() == "您已是最新版本" }
        assertFalse(ShadowDialog.getLatestDialog() is NewVersionDialog)
    }
}
