/*
 * Checks two helper pieces under Robolectric. ActivityLifecycleCallbacksAdapter is registered on
 * the application, a plain Activity is walked through its whole lifecycle, and the callback names
 * that arrive are recorded in the seen list. ServiceProviders is asked for a main dispatcher,
 * which is checked to run work only when the main looper is idled, and on the main thread.
 */
package com.talleto.wifi.heart.partner.startup

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import com.talleto.wifi.heart.partner.adapter.ActivityLifecycleCallbacksAdapter
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ServiceProviders

@RunWith(RobolectricTestRunner::class)
class LibraryPiecesTest {
    private val seen = mutableListOf<String>()

    @After
    fun tearDown() {
        org.koin.core.context.stopKoin()
    }

    private fun runActivityThroughLifecycle(adapter: ActivityLifecycleCallbacksAdapter) {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(adapter)
        // The calls go create, start, resume, pause, stop, save state, destroy, which is the order
        // the first test expects.
        Robolectric.buildActivity(Activity::class.java).setup().pause().stop().saveInstanceState(Bundle()).destroy()
    }

    /**
     * The seven lambdas are given in the order of the names they record; with mask 0 every one of
     * them is called.
     */
    private fun recordingAdapter(mask: Int) = ActivityLifecycleCallbacksAdapter(
        { _, _ -> seen += "created" }, { seen += "started" }, { seen += "resumed" },
        { _, _ -> seen += "saved" }, { seen += "paused" }, { seen += "stopped" }, { seen += "destroyed" },
        mask, null
    )

    @Test
    fun adapterForwardsEachCallbackOfAnActivity() {
        runActivityThroughLifecycle(recordingAdapter(0))
        assertEquals(listOf("created", "started", "resumed", "paused", "stopped", "saved", "destroyed"), seen)
    }

    @Test
    fun adapterSkipsUnsetCallbacks() {
        // every bit but onActivityStarted's (0x02) unsets its callback
        runActivityThroughLifecycle(recordingAdapter(0x7D))
        assertEquals(listOf("started"), seen)
    }

    @OptIn(InternalCoroutinesApi::class)
    @Test
    fun serviceProvidersFactoryMakesMainDispatcher() {
        // Takes the first factory the loader yields; dispatch only posts, so ran stays false until
        // the main looper idles, and then it records whether the block ran on the main thread.
        val dispatcher = ServiceProviders.loadMainDispatcherFactories().next().createDispatcher(emptyList())
        var ran = false
        dispatcher.dispatch(EmptyCoroutineContext, Runnable { ran = Looper.myLooper() == Looper.getMainLooper() })
        assertFalse(ran)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ran)
    }
}
