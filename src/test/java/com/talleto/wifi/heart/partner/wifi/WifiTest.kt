/*
 * Robolectric tests for the Wi-Fi home screen (WifiFragment inside MainActivity), the network
 * detail and protect screens, and the scan list built by WifiListUtils. Radio state, scan results,
 * the current connection and permissions are set through Robolectric shadows;
 * SignalWifiManagerShadow derives signal levels from RSSI and reports no saved networks while the
 * radio is off. A MockWebServer answers every request with "{}", and its URL is stored as
 * "api_host" before any screen is built, so the home screen's backend call stays on loopback.
 * Connection progress is simulated by broadcasting network and supplicant state, and the main
 * looper is idled after each broadcast so the screens update before the asserts.
 */
package com.talleto.wifi.heart.partner.wifi

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo.DetailedState
import android.net.wifi.ScanResult
import android.net.wifi.SupplicantState
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Looper
import android.os.Parcel
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.UtilsTransActivity
import com.talleto.wifi.heart.partner.R
import com.talleto.wifi.heart.partner.adapter.WifiAdapter
import com.talleto.wifi.heart.partner.dialog.GpsGuideDialog
import com.talleto.wifi.heart.partner.dialog.WiFiConnectDialog
import com.talleto.wifi.heart.partner.dialog.WiFiDisconnectDialog
import com.talleto.wifi.heart.partner.ui.home.MainActivity
import com.talleto.wifi.heart.partner.ui.home.WifiDetailActivity
import com.talleto.wifi.heart.partner.ui.home.WifiFragment
import com.talleto.wifi.heart.partner.ui.mine.ProtectActivity
import com.talleto.wifi.heart.partner.util.MmkvUtil
import com.talleto.wifi.heart.partner.wificore.WifiListUtils
import com.talleto.wifi.heart.partner.wificore.info.WifiInfo
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import lib.base.util.tools.KeyValueCache
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SignalWifiManagerShadow::class])
class WifiTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own server.
     */
    private val server = MockWebServer()
    /**
     * Getters, not stored values, so each access reads the current test's application and its
     * system services.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val wifiManager get() = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
    private val wifi get() = shadowOf(wifiManager)

    @Before
    fun setUp() {
        // the home screen's update check asks a backend on loopback
        server.dispatcher = object : Dispatcher() {
            // Every path gets the same empty JSON object.
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("{}")
        }
        server.start()
        // commit() writes synchronously, so the host is stored before MainActivity reads it.
        KeyValueCache.getInstance().preferences.edit().putString("api_host", server.url("/").toString()).commit()
        // Drops the shared list object so a previous test's scan is not reused.
        WifiListUtils.instance = null
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * BSSID combines SSID and frequency, so two scans of one SSID stay distinct entries and only
     * the list's own deduplication can merge them.
     */
    private fun scan(ssid: String, rssi: Int, frequency: Int, capabilities: String) = ScanResult().also {
        it.SSID = ssid; it.BSSID = "$ssid/$frequency"; it.level = rssi; it.frequency = frequency; it.capabilities = capabilities
    }

    private fun grantLocation() = shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)

    /** Answers the location request that the home screen starts, as the user would. */
    private fun answerLocationRequest(grant: Boolean) {
        // The location request appears as a started UtilsTransActivity; building that activity
        // from the same intent makes it issue the permission request.
        val request = shadowOf(app).nextStartedActivity
        assertEquals(UtilsTransActivity::class.java.name, request.component!!.className)
        val asker = Robolectric.buildActivity(UtilsTransActivity::class.java, request).setup().get()
        val asked = shadowOf(asker).lastRequestedPermission
        assertEquals(listOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())
        if (grant) grantLocation()
        // 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED, one per requested permission.
        asker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(2) { if (grant) 0 else -1 })
        idle()
    }

    private fun connectTo(ssid: String) = wifi.setConnectionInfo(ShadowWifiInfo.newInstance().also {
        shadowOf(it).setSSID(ssid)
        shadowOf(it).setSupplicantState(SupplicantState.COMPLETED)
        shadowOf(it).setLinkSpeed(72)
        shadowOf(it).setInetAddress(InetAddress.getByName("192.168.1.5"))
    })

    private fun home(): WifiFragment {
        // setup() runs create, start and resume; idle() then runs work posted during them, such as
        // the first scan.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return main.supportFragmentManager.findFragmentById(R.id.fl_main_container) as WifiFragment
    }

    private fun WifiFragment.v(id: Int): View = requireView().findViewById(id)
    private fun WifiFragment.text(id: Int) = (v(id) as TextView).text.toString()
    /**
     * The SSIDs in the adapter's data, in display order.
     */
    private fun WifiFragment.listed() = ((v(R.id.rv_wifi_list) as RecyclerView).adapter as WifiAdapter).data.map { it.ssid }
    /**
     * Consumes the next activity started by the fragment's host, so each call returns a different
     * start.
     */
    private fun WifiFragment.started() = shadowOf(requireActivity()).nextStartedActivity
    private fun detail(intent: Intent) = Robolectric.buildActivity(WifiDetailActivity::class.java, intent).setup().get()
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun networkState(vararg states: DetailedState) = states.forEach {
        // The connected flag is true only for CONNECTED, like a real NetworkInfo for that state.
        val info = ShadowNetworkInfo.newInstance(it, ConnectivityManager.TYPE_WIFI, 0, true, it == DetailedState.CONNECTED)
        app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info))
        // Idling after each state lets receivers handle them one at a time, in order.
        idle()
    }

    private fun enterPassword(password: String) {
        // The cast fails the test if the latest dialog is not the password dialog.
        val dialog = ShadowDialog.getLatestDialog() as WiFiConnectDialog
        dialog.findViewById<EditText>(R.id.et_wifi_password).setText(password)
        dialog.findViewById<View>(R.id.tv_sure).performClick()
    }

    @Test
    fun job3_homeListsTheDedupedSortedScanAndTheRefreshButtonRescans() {
        grantLocation()
        wifi.setScanResults(listOf(scan("Cafe", -70, 2412, "[WPA2-PSK]"), scan("Home", -60, 2437, "[WPA2-PSK]"), scan("Cafe", -50, 2462, "[ESS]")))
        val fragment = home()
        // The first scan of an SSID is kept: Cafe's -70 entry rather than its -50 one, so Home at
        // -60 sorts ahead.
        assertEquals(listOf("Home", "Cafe"), fragment.listed())
        val firstRow = (fragment.v(R.id.rv_wifi_list) as RecyclerView).getChildAt(0)
        assertEquals("Home", firstRow.findViewById<TextView>(R.id.tv_item_ssid).text)
        // With no connection, the header shows the top listed network; -60 dBm shows as 88%.
        assertEquals(listOf("Home", "88%"), listOf(fragment.text(R.id.tv_wifi_name), fragment.text(R.id.tv_wifi_strength)))
        assertEquals(VISIBLE, fragment.v(R.id.ll_wifi_list).visibility)

        wifi.setScanResults(listOf(scan("Library", -55, 2412, "[ESS]")))
        MmkvUtil.setLong("wifiInfoList", 0) // the last scan is more than 10 s ago
        fragment.v(R.id.iv_wifi_refresh).performClick()
        // Advances the clock one second so the delayed rescan runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(listOf("Library"), fragment.listed())
        assertEquals("Library", fragment.text(R.id.tv_wifi_name))
    }

    @Test
    fun job4_currentNetworkDetailShowsIpAndSpeedAndDisconnectOpensWifiSettings() {
        grantLocation()
        connectTo("Home")
        wifi.setScanResults(listOf(scan("Home", -60, 2412, "[WPA2-PSK]")))
        val fragment = home()
        // The header row opens the detail for the current network.
        fragment.v(R.id.ll_xh).performClick()
        val detail = detail(fragment.started())
        assertEquals(listOf("Home", "88%", "WPA/WPA2", "192.168.1.5", "72Mbps", "断开连接"),
            listOf(R.id.tv_wifi_name, R.id.tv_wifi_strength, R.id.tv_wifi_encryption_type, R.id.tv_wifi_ip,
                R.id.tv_wifi_most_speed, R.id.tv_connect_or_disconnect).map { detail.text(it) })
        detail.findViewById<View>(R.id.tv_connect_or_disconnect).performClick()
        (ShadowDialog.getLatestDialog() as WiFiDisconnectDialog).findViewById<View>(R.id.tv_sure).performClick()
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(detail).nextStartedActivity.action)
        assertTrue(detail.isFinishing)
    }

    @Test
    fun job12_warnIconOpensProtectWhoseChecksReevaluateTheIconOnReturn() {
        val fragment = home()
        val main = fragment.requireActivity()
        val warn = fragment.v(R.id.iv_main_warn)
        assertEquals(VISIBLE, warn.visibility)
        warn.performClick()
        // Protect is opened for a result, so its return can re-check the warn icon.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(ProtectActivity::class.java.name, request.intent.component!!.className)
        val controller = Robolectric.buildActivity(ProtectActivity::class.java, request.intent).setup()
        val list = controller.get().findViewById<LinearLayout>(R.id.ll_protect_list)
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }
            .map { it.findViewById<TextView>(R.id.tv_protect_name).text.toString() + ":" + it.findViewById<TextView>(R.id.tv_protect_state).text }
        // With no settings changed, the second and third rows show a different state text from the
        // first and fourth.
        assertEquals(listOf("通知权限:已开启", "悬浮窗权限:去开启", "忽略电池优化:去开启", "使用情况访问权限:已开启"), rows())
        // Row index 2 is the battery-optimisation row.
        list.getChildAt(2).performClick()
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(controller.get()).nextStartedActivity.action)

        // The user allows each one in its settings and comes back.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        // Pausing and resuming re-reads each permission, so every row now ends with the first
        // row's state text.
        controller.pause().resume()
        assertTrue(rows().all { it.endsWith("已开启") })
        controller.get().finish()
        // Delivering the result to MainActivity makes the home screen re-evaluate and hide the
        // icon.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertEquals(GONE, warn.visibility)
    }

    @Test
    fun scanDedupesAndSetsChannelCipherSavedConnectedAndOrder() {
        grantLocation()
        connectTo("Home")
        // WifiConfiguration stores SSIDs in double quotes, which the list must match against the
        // unquoted scan SSID.
        wifiManager.addNetwork(WifiConfiguration().also { it.SSID = "\"Saved\"" })
        wifi.setScanResults(listOf(scan("Saved", -90, 2412, "[WPA2-PSK]"), scan("Home", -80, 2437, "[WPA2-PSK-CCMP]"),
            scan("Cafe", -70, 5745, "[WEP]"), scan("Open", -60, 5180, "[ESS]"), scan("Cafe", -40, 2462, "[ESS]"), scan("", -30, 2412, "")))
        // Calls the scan directly, without the home screen.
        val list = WifiListUtils.getInstance().apply { scanWifiList() }.wifiInfoList
        // The connected network comes first, then by signal strength; the empty-SSID scan is
        // dropped.
        assertEquals(listOf("Home", "Open", "Cafe", "Saved"), list.map { it.ssid })
        // -90, -80, -70 and -60 dBm map to 22, 44, 66 and 88; Cafe keeps its first, 5745 MHz
        // entry, so it shows 66 and channel 149.
        assertEquals(listOf(44, 88, 66, 22), list.map { it.signalStrength })
        assertEquals(listOf(6, -1, 149, 1), list.map { it.channel })
        assertEquals(listOf("WPA/WPA2", "开放WIFI", "WEP", "WPA/WPA2"), list.map { it.encryptionType })
        assertEquals(listOf("需要密码的WIFI", "无需密码的WIFI", "需要密码的WIFI", "密码已保存"), list.map { it.securityHint })
        assertEquals(listOf(true, false, false, false), list.map { it.connected })
        assertEquals(listOf(false, false, false, true), list.map { it.saved })

        // Parceled into an intent, as on a device, every field comes back.
        fun WifiInfo.fields() = listOf(ssid, bssid, remark, capabilities, signalLevel, signalPercent, cipher, frequency,
            channel, scanResult?.BSSID, securityHint, securityType, configuration?.SSID, saved, available, connected)
        val parcel = Parcel.obtain()
        parcel.writeParcelable(list[3], 0)
        parcel.setDataPosition(0)
        // Saved is used because it carries a configuration and a scan result, so the nested fields
        // go through the parcel too.
        assertEquals(list[3].fields(), parcel.readParcelable<WifiInfo>(WifiInfo::class.java.classLoader)!!.fields())
    }

    @Test
    fun wifiOffShowsTheOpenButtonsWhichSwitchItOn() {
        wifiManager.isWifiEnabled = false
        val fragment = home()
        // With the radio off only the open-Wi-Fi prompt shows.
        assertEquals(listOf(VISIBLE, GONE, GONE),
            listOf(R.id.ll_wifi_no_open, R.id.ll_wifi_list, R.id.rl_wifi_connected).map { fragment.v(it).visibility })
        fragment.v(R.id.tv_wifi_open2).performClick()
        assertTrue(wifiManager.isWifiEnabled)
    }

    @Test
    fun locationIsAskedForAndGrantingShowsTheListWithoutRestart() {
        wifi.setScanResults(listOf(scan("Home", -60, 2437, "[WPA2-PSK]")))
        val fragment = home()
        // Location is not yet granted, so the list stays hidden until the request is answered.
        assertEquals(GONE, fragment.v(R.id.ll_wifi_list).visibility)
        answerLocationRequest(grant = true)
        // The grant is handled in place, without recreating the activity.
        assertEquals(VISIBLE, fragment.v(R.id.ll_wifi_list).visibility)
        assertEquals(listOf("Home"), fragment.listed())
    }

    @Test
    fun deniedLocationHidesTheListAndTheHeaderOpensThePlaceholder() {
        connectTo("Home")
        val fragment = home()
        answerLocationRequest(grant = false)
        assertEquals("App需要授予定位权限扫描附近WiFi", ShadowToast.getTextOfLatestToast())
        assertEquals(GONE, fragment.v(R.id.ll_wifi_list).visibility)
        // The header still shows because a connection exists, even without a scan list.
        assertEquals(VISIBLE, fragment.v(R.id.rl_wifi_connected).visibility)
        fragment.v(R.id.ll_xh).performClick()
        // The placeholder WifiInfo passed to the detail screen has the SSID "unknown ssid".
        assertEquals("unknown ssid", fragment.started().getParcelableExtra<WifiInfo>("wifi_info")!!.ssid)
    }

    @Test
    fun emptyScanWithGpsOffShowsTheGpsGuideWhichOpensLocationSettings() {
        grantLocation()
        wifi.setScanResults(emptyList())
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val fragment = home()
        // An empty scan while GPS is off makes the home screen show the GPS guide.
        val dialog = ShadowDialog.getLatestDialog() as GpsGuideDialog
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tv_open_gps).performClick()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, fragment.started().action)
    }

    @Test
    fun passwordAddsTheNetworkAndSuccessClosesTheDetailAndUpdatesTheHome() {
        grantLocation()
        wifi.setScanResults(listOf(scan("Cafe", -60, 2412, "[WPA2-PSK]")))
        val fragment = home()
        (fragment.v(R.id.rv_wifi_list) as RecyclerView).getChildAt(0).performClick()
        val detail = detail(fragment.started())
        val button = detail.findViewById<TextView>(R.id.tv_connect_or_disconnect)
        assertEquals("立即连接", button.text)
        button.performClick()
        enterPassword("secret")
        // The button stays disabled while a connection attempt is in progress.
        assertEquals("连接中...", button.text)
        assertFalse(button.isEnabled)
        // The password attempt saved exactly one network, quoted as WifiConfiguration expects.
        val added = wifiManager.configuredNetworks.single()
        assertEquals(listOf("\"Cafe\"", "\"secret\""), listOf(added.SSID, added.preSharedKey))
        // lastEnabledNetwork.first is the network id the attempt enabled.
        assertEquals(added.networkId, wifi.lastEnabledNetwork.first)

        connectTo("Cafe")
        // CONNECTED with the matching connection info finishes the detail screen and updates the
        // home header.
        networkState(DetailedState.CONNECTING, DetailedState.CONNECTED)
        assertTrue(detail.isFinishing)
        assertEquals(VISIBLE, fragment.v(R.id.rl_wifi_connected).visibility)
    }

    @Test
    fun connectWithTheRadioOffAsksForThePassword() {
        // The shadow returns null for saved networks while off, so the detail screen cannot find a
        // saved entry.
        wifiManager.isWifiEnabled = false // no saved-network list then
        val detail = detail(Intent(app, WifiDetailActivity::class.java).putExtra("wifi_info", WifiInfo().also { it.ssid = "Cafe" }))
        detail.findViewById<View>(R.id.tv_connect_or_disconnect).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is WiFiConnectDialog)
    }

    @Test
    fun homeFragmentLeavesTheEventBusWhenDestroyedAndTakesANewView() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val fragments = controller.get().supportFragmentManager
        val fragment = fragments.findFragmentById(R.id.fl_main_container) as WifiFragment
        fragments.beginTransaction().detach(fragment).commitNow()
        // Reattaching builds a new view, and the fragment must still be registered afterwards.
        fragments.beginTransaction().attach(fragment).commitNow() // initView runs again
        assertTrue(EventBus.getDefault().isRegistered(fragment))
        controller.pause().stop().destroy()
        // Destroying the activity unregisters the fragment from the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(fragment))
    }

    @Test
    fun connectorReportsDropFailureAndWrongPasswordAndReusesTheSavedNetwork() {
        val detail = detail(Intent(app, WifiDetailActivity::class.java).putExtra("wifi_info", WifiInfo().also { it.ssid = "Cafe" }))
        val button = detail.findViewById<TextView>(R.id.tv_connect_or_disconnect)
        button.performClick()
        enterPassword("secret")
        // A drop to DISCONNECTED after CONNECTING re-enables the button with the retry label.
        networkState(DetailedState.CONNECTING, DetailedState.DISCONNECTED)
        assertEquals("重新连接", button.text)
        assertTrue(button.isEnabled)

        // Saved by the first attempt, so no password is asked now.
        button.performClick()
        // The network saved by the first attempt is enabled directly, so no password dialog shows.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(wifiManager.configuredNetworks.single().networkId, wifi.lastEnabledNetwork.first)
        // FAILED puts the button back to its first label.
        networkState(DetailedState.FAILED)
        assertEquals("立即连接", button.text)

        button.performClick()
        // An authentication error from the supplicant is treated as a wrong password.
        app.sendBroadcast(Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
            .putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING))
        idle()
        assertEquals("清除错误的WiFi记录", button.text)
        button.performClick()
        // The last label's button opens the system Wi-Fi settings.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(detail).nextStartedActivity.action)
    }
}
