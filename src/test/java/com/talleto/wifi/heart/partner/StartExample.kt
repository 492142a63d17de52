/*
 * Points both API host settings at a local MockWebServer, builds the splash screen, and draws the
 * consent dialog over a dimmed splash frame. It then taps agree and builds the activity that the
 * splash started from that same intent. The w by h size is shared by draw and by the dialog
 * measurement, so both images match. Koin is stopped and the server shut down in finally, so a
 * failing run leaves neither behind.
 */
package com.talleto.wifi.heart.partner

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talleto.wifi.heart.partner.ui.home.MainActivity
import com.talleto.wifi.heart.partner.ui.splash.SplashActivity
import lib.base.util.tools.KeyValueCache
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The README start command: `mvn test -Dtest=StartExample`.
 * Robolectric, the app's host, creates MyApplication and starts the launcher. The example taps
 * agree in the consent dialog, reaches the main screen, prints what each screen shows and writes
 * target/start-consent.png and target/start-main.png. The backend is a MockWebServer on loopback.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {
    private val w = 480
    private val h = 800

    @Test
    fun start() {
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            // A Dispatcher rather than enqueued replies, so any number of requests, in any order,
            // each get the same empty JSON object.
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("{}")
        }
        server.start()
        val url = server.url("/").toString()
        KeyValueCache.getInstance().preferences.edit()
            .putString("api_host", url).putString("sdk_api_host", url).commit()
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            // Runs the tasks posted to the main looper, so a dialog shown from a posted task
            // exists before getLatestDialog is called.
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog()
            println("== consent dialog ==")
            printTexts(dialog.window!!.decorView)
            val screen = draw(splash.window.decorView)
            val canvas = Canvas(screen)
            // A semi-transparent black fill over the splash frame, behind the dialog drawn next.
            canvas.drawColor(0x99000000.toInt())
            val dialogView = dialog.window!!.decorView
            // Width is exact and height at most h, so the dialog keeps its own height.
            dialogView.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST))
            dialogView.layout(0, 0, w, dialogView.measuredHeight)
            // Centres the dialog vertically: a measured height of 300 gives a shift of (800 - 300)
            // / 2 = 250.
            canvas.translate(0f, (h - dialogView.measuredHeight) / 2f)
            dialogView.draw(canvas)
            save(screen, "target/start-consent.png")

            dialog.findViewById<View>(R.id.tv_agree)!!.performClick()
            // The intent the agree tap started; building MainActivity from it gives the screen the
            // same extras.
            val next = shadowOf(splash).nextStartedActivity
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            println("== main screen (${main.javaClass.simpleName}) ==")
            printTexts(main.window.decorView)
            save(draw(main.window.decorView), "target/start-main.png")
        } finally {
            stopKoin()
            server.shutdown()
        }
    }

    private fun draw(view: View): Bitmap {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, w, h)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    private fun save(bitmap: Bitmap, path: String) {
        // use closes the stream even if compress throws; PNG is lossless, so the quality value has
        // no effect.
        File(path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("wrote $path")
    }

    private fun printTexts(view: View) {
        // A hidden view ends the walk for its whole subtree, so only text actually on screen is
        // printed.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
