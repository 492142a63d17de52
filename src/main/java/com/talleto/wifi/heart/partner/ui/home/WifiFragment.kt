/*
 * Runs the home screen of the WiFi app: it shows whether WiFi is off, connected or disconnected,
 * lists nearby networks, and opens a set of tool screens. A private WifiListener, registered with
 * the WifiListUtils singleton in initView, receives WiFi state, scan lists and permission
 * outcomes, while setConnectInfo, showWifiOpen and showWifiClose switch the same group of layout
 * panels. The flags wifiOpen and wifiLoca are shared between those callbacks and decide which
 * panels may show. getWarnStatu combines notification, overlay, app-ops and content-provider
 * checks per manufacturer to show or hide a warning icon and stores the outcome under the "pre"
 * key. initView sets up what the callbacks rely on, onDestroy undoes its registrations, and a
 * version check runs in a coroutine held in updateJob.
 */
package com.talleto.wifi.heart.partner.ui.home

import android.Manifest
import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.talleto.wifi.heart.partner.R
import com.talleto.wifi.heart.partner.adapter.WifiAdapter
import com.talleto.wifi.heart.partner.bean.MessageWrap
import com.talleto.wifi.heart.partner.bean.UpdateRequest
import com.talleto.wifi.heart.partner.dialog.NewVersionDialog
import com.talleto.wifi.heart.partner.ui.base.BaseFragment
import com.talleto.wifi.heart.partner.ui.mine.MineActivity
import com.talleto.wifi.heart.partner.ui.mine.ProtectActivity
import com.talleto.wifi.heart.partner.ui.netspeed.NetSpeedActivity
import com.talleto.wifi.heart.partner.ui.tool.PhoneCoolingActivity
import com.talleto.wifi.heart.partner.util.ChannelUtil
import com.talleto.wifi.heart.partner.util.LockUtil
import com.talleto.wifi.heart.partner.util.NotificationsUtils
import com.talleto.wifi.heart.partner.util.RxUtils
import com.talleto.wifi.heart.partner.util.StatusBarUtil
import com.talleto.wifi.heart.partner.wificore.WifiListUtils
import com.talleto.wifi.heart.partner.wificore.info.WifiInfo
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import com.google.gson.Gson
import com.talleto.wifi.heart.partner.api.ApiConstantsKt
import com.talleto.wifi.heart.partner.api.RetrofitClient
import com.talleto.wifi.heart.partner.bean.UpdateInfoBean
import com.talleto.wifi.heart.partner.util.AppSizeUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity

import lib.base.util.tools.KeyValueCache
import lib.base.util.tools.ToastUtil
import com.talleto.wifi.heart.partner.wificore.WifiConnectionMonitor
import com.talleto.wifi.heart.partner.dialog.GpsGuideDialog
import core.app.main.feature.data.model.WifiListener
import core.net.wifi.util.WifiUtil

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PermissionUtils

/**
 * Home fragment whose views come from fragment_wifi; nearly every method looks views up through
 * requireView(), so they may only run while the fragment has a view.
 */
class WifiFragment : BaseFragment() {
    /**
     * Created in initView and filled by wiFiObserver.onWiFiListChange, which dereferences it with
     * !!, so list callbacks must not arrive before initView has run.
     */
    var adapter: WifiAdapter? = null
    /**
     * Handle of the coroutine started by updateVervion; onDestroy cancels it so a late response
     * cannot open a dialog on a destroyed fragment.
     */
    private var updateJob: Job? = null
    /**
     * Created on first use by showGpsGuideDialog and reused afterwards, so at most one guide
     * dialog exists per fragment.
     */
    private var mGpsGuideDialog: GpsGuideDialog? = null
    private var manufacturer: String? = null
    /**
     * Set by getWarnStatu before it calls getNotificationPre, which reads this value; calling
     * getNotificationPre on its own uses whatever value was stored last.
     */
    private var notificationEnabled = false
    /**
     * Written by getNotificationPre on API 26 and above only; below that it keeps its last value
     * and is not read.
     */
    private var notificationChannelEnabled = false
    var versionDialog: NewVersionDialog? = null
    /**
     * Mirrors the last state passed to onWifiStateChange; while it is false, setConnectInfo leaves
     * the panels as showWifiClose arranged them.
     */
    var wifiOpen = false
    /**
     * Request code for the ProtectActivity launch; onActivityResult matches it to re-run
     * getWarnStatu.
     */
    val PROTECT = 2
    /**
     * Starts true, is cleared by onLocationPermissionDeny and is set again only by the permission
     * callback's onGranted; setConnectInfo hides the list panels while it is false.
     */
    var wifiLoca = true
    /**
     * Reads an app-ops mode through reflection. It returns true only when the mode equals
     * MODE_ALLOWED; a missing method, a failed call or a non-Int result ends in the catch and
     * leaves false.
     */
    private fun canBackgroundStart(context: Context): Boolean {
        val appops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        var result = false
        try {
            // Looks the method up by name and by its parameter types (int, int, String); if the
            // platform does not expose that signature, getMethod throws and the result stays
            // false.
            val m = appops.javaClass.getMethod(
                "checkOpNoThrow",
                *arrayOf(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java
                )
            )
            val iMode = m.invoke(
                appops,
                10021, // background activity start op
                android.os.Process.myUid(),
                context.packageName
            ) as Int
            result = iMode == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Passes the chosen network to WifiDetailActivity as a Parcelable under the "wifi_info" key,
     * which is the key the detail screen is given in both click paths.
     */
    private fun clickWifi(wifiInfo: WifiInfo) {
        val bundle = Bundle()
        bundle.putParcelable("wifi_info", wifiInfo)
        val intent = Intent(activity, WifiDetailActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Builds a WifiInfo with fixed values and opens the detail screen with it. It is bound to the
     * top row when location is denied and no scan data exists. Its ssid "unknown ssid" is the same
     * string that setConnectInfo refuses to write into the name label.
     */
    private fun clickWifiNull() {
        val bundle = Bundle()
        val wifiInfo = WifiInfo()
        wifiInfo.ssid = ("unknown ssid")
        wifiInfo.signalStrength = (99)
        wifiInfo.encryptionType = ("WPA/WPA2")
        wifiInfo.connected = (true)
        bundle.putParcelable("wifi_info", wifiInfo)
        val intent = Intent(activity, WifiDetailActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Queries a package-specific row in a content provider and returns its "currentmode" column
     * from the first row. A null cursor or an empty result keeps the default of 1. getWarnStatu
     * treats only 0 as passing, so either case counts as not granted.
     */
    private fun getFloatPermissionStatus2(context: Context): Int {
        var currentlmode = 1
        val packageName = context.packageName
        var contentUri =
            Uri.parse("content://com.vivo.permissionmanager.provider.permission/float_window_apps")
        val selection = "pkgname = ?"
        val selectionArgs = arrayOf(packageName)
        val cursor = context.contentResolver.query(contentUri, null, selection, selectionArgs, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                currentlmode = cursor.getInt(cursor.getColumnIndex("currentmode"))
                cursor.close()
            } else {
                cursor.close()
            }
        }
        return currentlmode
    }

    /**
     * Decides whether the warning icon shows by branching on Build.MANUFACTURER. The first branch
     * also requires canShowLockView and canBackgroundStart. The second requires three provider
     * statuses to equal 0. The last two branches run the same overlay check. Every branch needs
     * the notification result and both LockUtil checks. If every check passes, the icon is hidden
     * and "pre" is stored as true; otherwise the icon shows and "pre" is false.
     */
    private fun getWarnStatu() {
        manufacturer = Build.MANUFACTURER
        notificationEnabled = NotificationsUtils.areNotificationsEnabled(requireActivity())
        // Must come after notificationEnabled is assigned on the line above, because
        // getNotificationPre combines that field with the channel check.
        var pre = getNotificationPre()
        if ("Xiaomi" == manufacturer) {
            if (pre && checkFloatPermission(requireActivity()) && canShowLockView(requireActivity()) && canBackgroundStart(
                    requireActivity()
                ) && LockUtil.isNoOption(activity) && LockUtil.isStatAccessPermissionSet(activity)
            ) {
                requireView().findViewById<View>(R.id.iv_main_warn).visibility = View.GONE
                KeyValueCache.getInstance().putBoolean("pre", true)
            } else {
                requireView().findViewById<View>(R.id.iv_main_warn).visibility = View.VISIBLE
                KeyValueCache.getInstance().putBoolean("pre", false)
            }
        } else if ("vivo" == manufacturer) {
            if (pre && getFloatPermissionStatus(requireActivity()) == 0 &&
                getvivoBgStartActivityPermissionStatus(requireActivity()) == 0 &&
                getVivoLockStatus(requireActivity()) == 0 &&
                LockUtil.isNoOption(activity) &&
                LockUtil.isStatAccessPermissionSet(activity)
            ) {
                requireView().findViewById<View>(R.id.iv_main_warn).visibility = View.GONE
                KeyValueCache.getInstance().putBoolean("pre", true)
            } else {
                requireView().findViewById<View>(R.id.iv_main_warn).visibility = View.VISIBLE
                KeyValueCache.getInstance().putBoolean("pre", false)
            }
        } else if ("OPPO" == manufacturer) {
            if (pre && checkFloatPermission(requireActivity()) && LockUtil.isNoOption(activity) && LockUtil.isStatAccessPermissionSet(
                    activity
                )
            ) {
                requireView().findViewById<View>(R.id.iv_main_warn).visibility = View.GONE
                KeyValueCache.getInstance().putBoolean("pre", true)
            } else {
                requireView().findViewById<View>(R.id.iv_main_warn).visibility = View.VISIBLE
                KeyValueCache.getInstance().putBoolean("pre", false)
            }
        } else {
            if (pre && checkFloatPermission(requireActivity()) && LockUtil.isNoOption(activity) && LockUtil.isStatAccessPermissionSet(
                    activity
                )
            ) {
                requireView().findViewById<View>(R.id.iv_main_warn).visibility = View.GONE
                KeyValueCache.getInstance().putBoolean("pre", true)
            } else {
                requireView().findViewById<View>(R.id.iv_main_warn).visibility = View.VISIBLE
                KeyValueCache.getInstance().putBoolean("pre", false)
            }
        }
    }

    /**
     * Only asks the WifiListUtils singleton to refresh; the screen changes once that refresh
     * reaches wiFiObserver, not from this call.
     */
    internal fun getWifiList() {
        WifiListUtils.getInstance().refresh()
    }

    /**
     * Chooses between the connected and disconnected layouts from wifiInfo.connected. It returns
     * early when the layout lacks rl_no_wifi or when WiFi is off. In both layouts the no-WiFi and
     * WiFi-off panels are hidden and the list is shown.
     */
    private fun setConnectInfo(wifiInfo: WifiInfo) {
        if (requireView().findViewById<View>(R.id.rl_no_wifi) == null) return
        if (!wifiOpen) {
            return
        }
        if (wifiInfo.connected) {
            requireView().findViewById<View>(R.id.rl_no_wifi).visibility = View.GONE
            requireView().findViewById<View>(R.id.ll_wifi_no_open).visibility = View.GONE
            requireView().findViewById<View>(R.id.rl_wifi_disconnect).visibility = View.GONE
            requireView().findViewById<View>(R.id.ll_wifi_list).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.rl_wifi_connected).visibility = View.VISIBLE
            // The name label keeps its previous text when the ssid is "unknown ssid", so a name
            // set earlier by onWiFiListChange is not overwritten by that fixed string.
            if ("unknown ssid" != wifiInfo.ssid) {
                (requireView().findViewById<View>(R.id.tv_wifi_name) as TextView).text =
                    wifiInfo.ssid
            }
        } else {
            requireView().findViewById<View>(R.id.rl_no_wifi).visibility = View.GONE
            requireView().findViewById<View>(R.id.rl_wifi_connected).visibility = View.GONE
            requireView().findViewById<View>(R.id.ll_wifi_no_open).visibility = View.GONE
            requireView().findViewById<View>(R.id.ll_wifi_list).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.rl_wifi_disconnect).visibility = View.VISIBLE
        }
        // Runs after both branches so that a denied location permission overrides the list
        // visibility set above. Only granting the permission request sets wifiLoca back to true.
        if (!wifiLoca) {
            requireView().findViewById<View>(R.id.ll_wifi_no_open).visibility = View.GONE
            requireView().findViewById<View>(R.id.ll_wifi_list).visibility = View.GONE
        }
    }

    /**
     * Shows the single cached dialog and skips show() when it is already on screen, so repeated
     * GPS-denied reports do not stack dialogs.
     */
    private fun showGpsGuideDialog() {
        if (mGpsGuideDialog == null) {
            mGpsGuideDialog = GpsGuideDialog(
                requireActivity(),
                R.style.fullDialog
            )
        }
        if (!mGpsGuideDialog!!.isShowing) {
            mGpsGuideDialog!!.show()
        }
    }

    /**
     * Shows a toast asking for the location permission; it does not open any settings screen.
     */
    private fun toSetting() {
        ToastUtil.showToast(
            "App需要授予定位权限扫描附近WiFi",
            1
        )
    }

    /**
     * Same reflective app-ops lookup as canBackgroundStart with a different op code; it returns
     * true only for MODE_ALLOWED and false on any exception.
     */
    fun canShowLockView(context: Context): Boolean {
        val appops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        var result = false
        try {
            val m = appops!!.javaClass.getMethod(
                "checkOpNoThrow",
                *arrayOf(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java
                )
            )
            val iMode = m.invoke(
                appops,
                10020, // show-on-lock-screen op
                android.os.Process.myUid(),
                context.packageName
            ) as Int
            result = iMode == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Uses Settings.canDrawOverlays, which exists from API 23. It is evaluated against
     * requireActivity(), so it throws if the fragment is detached.
     */
    fun checkFloatPermission(context: Context): Boolean {
        return Settings.canDrawOverlays(requireActivity())
    }

    /**
     * Reads the overlay status from one provider and falls back to getFloatPermissionStatus2 when
     * that query returns null or no row. For example, if the first provider has no row and the
     * fallback row holds 0, the result is 0 and that vivo check in getWarnStatu passes. A null
     * context throws IllegalArgumentException from requireNotNull.
     */
    fun getFloatPermissionStatus(api21Context: Context?): Int {
        requireNotNull(api21Context) { "context is null" }
        var currentlmode = 1
        val packname = api21Context.packageName
        val uri = Uri.parse("content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp")
        val selection = "pkgname = ?"
        val selectionArgs = arrayOf(packname)
        val cursor =
            api21Context.contentResolver.query(uri, null, selection, selectionArgs, null) ?: return getFloatPermissionStatus2(
                api21Context
            )
        val columnNames = cursor.columnNames
        if (cursor.moveToFirst()) {
            currentlmode = cursor.getInt(cursor.getColumnIndex("currentlmode"))
            cursor.close()
        } else {
            cursor.close()
            currentlmode = getFloatPermissionStatus2(api21Context)
        }
        return currentlmode
    }

    /**
     * Below API 26 only the app-level notification flag counts. From API 26 the channel with id
     * "Notifa" must also be enabled, so disabling that one channel makes the result false even
     * when notifications are on.
     */
    fun getNotificationPre(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannelEnabled =
                NotificationsUtils.checkNotificationsChannelEnabled(requireActivity(), "Notifa")
            return notificationEnabled && notificationChannelEnabled
        } else {
            return notificationEnabled
        }
    }

    /**
     * Returns the "currentstate" column of the first matching provider row. A null cursor, no row
     * or any Throwable during the query gives 1, which getWarnStatu treats as not granted because
     * it requires 0.
     */
    fun getVivoLockStatus(api21Context: Context): Int {
        val packname = api21Context.packageName
        val contentUri =
            Uri.parse("content://com.vivo.permissionmanager.provider.permission/control_locked_screen_action")
        val selection = "pkgname = ?"
        val selectionArgs = arrayOf(packname)
        try {
            val cursor =
                api21Context.contentResolver.query(contentUri, null, selection, selectionArgs, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    val currentstate = cursor.getInt(cursor.getColumnIndex("currentstate"))
                    cursor.close()
                    return currentstate
                } else {
                    cursor.close()
                    return 1
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return 1
    }

    /**
     * Same pattern as getVivoLockStatus against a different provider path; any failure or a
     * missing row gives 1, and only 0 passes in getWarnStatu.
     */
    fun getvivoBgStartActivityPermissionStatus(context: Context): Int {
        val pkg = context.packageName
        val thirdAppUri =
            Uri.parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity")
        val selection = "pkgname = ?"
        val selectionArgs = arrayOf(pkg)
        try {
            val c = context.contentResolver.query(thirdAppUri, null, selection, selectionArgs, null)
            if (c != null) {
                if (c.moveToFirst()) {
                    val displayState = c.getInt(c.getColumnIndex("currentstate"))
                    c.close()
                    return displayState
                } else {
                    c.close()
                    return 1
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return 1
    }

    override fun initData() {}
    /**
     * Registers the event bus and the WiFi observer, pushes an initial state into the observer,
     * binds the list and tool buttons, then requests location, watches connection changes and
     * starts the version check. The observer must be registered before the permission request so
     * the refresh triggered by its answer is received.
     */
    override fun initView() {
        // The isRegistered guard avoids the exception EventBus raises when the same subscriber
        // registers twice, for example if initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        StatusBarUtil.setPaddingSmart(requireActivity(), requireView().findViewById(R.id.ll_main_top))
        adapter = WifiAdapter(requireActivity())
        val utils = WifiListUtils.getInstance()
        // The initial push of WiFi state and scan data happens only when the observer is newly
        // added; if it is already registered, this block is skipped entirely.
        if (!utils.listeners.contains(wiFiObserver)) {
            utils.listeners.add(wiFiObserver)
            // When WiFi is on, onWifiStateChange(true) runs first so wifiOpen is true before any
            // list or permission callback reads it.
            if (WifiUtil.isWifiEnabled()) {
                wiFiObserver.onWifiStateChange(true)
                // isGranted with two permissions is true only when both are granted; otherwise the
                // observer is told location is denied and wifiLoca becomes false.
                if (PermissionUtils.isGranted(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    utils.scanWifiList()
                    // On API 26+, an empty scan is routed by WifiUtil.isGpsEnabled().
                    // When it is false, the GPS guide dialog is shown. When it is true, the empty
                    // list is passed on, and onWiFiListChange ignores it.
                    if (utils.wifiInfoList.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (!WifiUtil.isGpsEnabled()) {
                            wiFiObserver.onGpsPermissionDeny()
                        } else {
                            wiFiObserver.onWiFiListChange(utils.wifiInfoList)
                        }
                    } else {
                        wiFiObserver.onWiFiListChange(utils.wifiInfoList)
                    }
                } else {
                    wiFiObserver.onLocationPermissionDeny()
                }
            } else {
                wiFiObserver.onWifiStateChange(false)
            }
        }
        val layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rv_wifi_list).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_wifi_list).adapter = adapter
        // Applies the current connection state once at start; the LiveData observer below keeps it
        // updated afterwards.
        val wifiInfo = WifiConnectionMonitor.getInstance().currentWifiInfo()
        setConnectInfo(wifiInfo)
        // The activity result comes back through onActivityResult with PROTECT, which refreshes
        // the warning icon after the user returns from the protection screen.
        requireView().findViewById<View>(R.id.iv_main_warn)
            .setOnClickListener { v: View? ->
                startActivityForResult(Intent(activity, ProtectActivity::class.java), PROTECT)
            }
        RxUtils.doubleClick(requireView().findViewById(R.id.iv_setting), object : RxUtils.OnEvent {
            override fun onEventClick() {
                startActivity<MineActivity>()
            }
        })
        requireView().findViewById<View>(R.id.ll_phone_speed)
            .setOnClickListener { v: View? ->
                startActivity<PhoneSpeedActivity>()
            }
        requireView().findViewById<View>(R.id.ll_sp)
            .setOnClickListener { v: View? ->
                startActivity<PhoneSpeedActivity>()
            }
        requireView().findViewById<View>(R.id.ll_net_speed)
            .setOnClickListener { v: View? ->
                startActivity<NetSpeedActivity>()
            }
        requireView().findViewById<View>(R.id.ll_fcw)
            .setOnClickListener { v: View? ->
                startActivity<SafeSpeedActivity>()
            }
        requireView().findViewById<View>(R.id.ll_rubbing_net)
            .setOnClickListener { v: View? ->
                startActivity<SafeSpeedActivity>()
            }
        // Asks for confirmation first; the negative button has an empty handler, so only the
        // positive button opens DeepClearActivity.
        requireView().findViewById<View>(R.id.ll_deep_clear)
            .setOnClickListener { v: View? ->
                val alertDialog =
                    AlertDialog.Builder(context).setIcon(R.mipmap.ic_launcher).setMessage("是否清理?")
                        .setNegativeButton(
                            "取消"
                        ) { dialog: DialogInterface?, which: Int -> }
                        .setTitle("提示")
                alertDialog.setPositiveButton(
                    "清理"
                ) { dialog, which -> startActivity<DeepClearActivity>() }.show()
            }
        requireView().findViewById<View>(R.id.ll_phone_cooling)
            .setOnClickListener { v: View? ->
                startActivity<PhoneCoolingActivity>()
            }
        requireView().findViewById<View>(R.id.ll_battery_opt)
            .setOnClickListener { v: View? ->
                startActivity<BatteryOptActivity>()
            }
        // Runs after the observer is registered, so the refresh results reach it. The list is
        // refreshed from the answer: at once when location is already granted, else once the
        // user has been asked.
        PermissionUtils.permission(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        ).callback(object : PermissionUtils.SimpleCallback {
            // Clears the location-denied state before refreshing, so the next setConnectInfo can
            // show the list panels again.
            override fun onGranted() {
                wifiLoca = true
                getWifiList()
            }

            // Still refreshes the list, since a scan may return data without location, then shows
            // the location toast.
            override fun onDenied() {
                getWifiList()
                toSetting()
            }
        }).request()
        // Uses the fragment as the LifecycleOwner, so updates stop when the fragment is destroyed;
        // each new connection info goes through the wifiOpen and wifiLoca rules in setConnectInfo.
        WifiConnectionMonitor.getInstance().wifiInfoLiveData.observe(this) { connectionInfo ->
            setConnectInfo(connectionInfo)
        }
        updateVervion()
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
        // Load-more has an empty handler. Refresh asks for a new list and ends the spinner at
        // once, without waiting for the scan result.
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                getWifiList()
                refreshLayout.finishRefresh()
            }
        })
        // The list refresh is started from onAnimationEnd, so it runs only after the rotation
        // finishes; requireView() there throws if the view is gone before the animation ends.
        requireView().findViewById<View>(R.id.iv_wifi_refresh).setOnClickListener {

            val rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_right)
            val lin = LinearInterpolator()
            rotateAnimation.interpolator = lin
            requireView().findViewById<View>(R.id.iv_wifi_refresh).startAnimation(rotateAnimation)
            rotateAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    requireView().findViewById<View>(R.id.iv_wifi_refresh).clearAnimation()
                    getWifiList()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
    }

    /**
     * Only the PROTECT request is handled; every other request code is passed to super and
     * otherwise ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PROTECT) {
            getWarnStatu()
        }
    }

    /**
     * Removes the observer added in initView; the contains check makes a second call harmless.
     * Also leaves the event bus and cancels an update check still in flight.
     */
    override fun onDestroy() {
        // Unregisters from EventBus without an isRegistered check, which relies on initView having
        // registered the fragment earlier.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        updateJob?.cancel()
        val utils = WifiListUtils.getInstance()
        if (utils.listeners.contains(wiFiObserver)) {
            utils.listeners.remove(wiFiObserver)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageWrap: MessageWrap) {
        if (messageWrap.message == "update_net_speed") {
        }
    }

    /**
     * Refreshes the list each time the fragment becomes visible again after being hidden, for
     * example when switching tabs.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            getWifiList()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Hides the connected, disconnected and list panels and shows the WiFi-off panel. Both "open"
     * buttons call setWifiEnabled(true) through the system WifiManager; a null context or a
     * missing service makes the click do nothing. The guard returns early when the layout lacks
     * rl_wifi_connected.
     */
    fun showWifiClose() {
        if (requireView().findViewById<View?>(R.id.rl_wifi_connected) == null) return
        requireView().findViewById<View>(R.id.rl_wifi_connected).visibility = View.GONE
        requireView().findViewById<View>(R.id.rl_wifi_disconnect).visibility = View.GONE
        requireView().findViewById<View>(R.id.ll_wifi_list).visibility = View.GONE
        requireView().findViewById<View>(R.id.ll_wifi_no_open).visibility = View.VISIBLE
        RxUtils.doubleClick(requireView().findViewById(R.id.tv_wifi_open), object : RxUtils.OnEvent {
            override fun onEventClick() {
                val wifiManager =
                    context?.getSystemService(Context.WIFI_SERVICE) as? WifiManager
                if (wifiManager != null) {
                    wifiManager.setWifiEnabled(true)
                }
            }
        })
        RxUtils.doubleClick(requireView().findViewById(R.id.tv_wifi_open2), object : RxUtils.OnEvent {
            override fun onEventClick() {
                val wifiManager =
                    context?.getSystemService(Context.WIFI_SERVICE) as? WifiManager
                if (wifiManager != null) {
                    wifiManager.setWifiEnabled(true)
                }
            }
        })
    }

    /**
     * Reads the latest connection info from the monitor and defers to setConnectInfo, so the
     * wifiOpen and wifiLoca rules apply here too.
     */
    fun showWifiOpen() {
        val wifiInfo = WifiConnectionMonitor.getInstance().currentWifiInfo()
        setConnectInfo(wifiInfo)
    }

    /**
     * Builds the request from a fixed source, the channel from ChannelUtil and a config key. The
     * response must have code 200 and a non-empty configValue, which Gson parses into
     * UpdateInfoBean. A dialog opens only when status is 1, versionId is non-null and
     * AppSizeUtils.isUpdata accepts the installed version name against it. Any exception ends the
     * check with no dialog.
     */
    fun updateVervion() {
        var updateRequest = UpdateRequest()
        updateRequest.setAppSource("cnwf")
        updateRequest.setChannelName(ChannelUtil.getChannel(requireActivity()))
        updateRequest.setConfigKey("version_message_info")
        // The scope is a standalone CoroutineScope on the main dispatcher, so updateJob is the only
        // handle for cancelling the request.
        updateJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                val resultData = RetrofitClient(ApiConstantsKt.NEW_URL).getService().getUpdate(updateRequest)
                if (resultData.code == 200 && resultData.data != null && !resultData.data
                        .configValue.isNullOrEmpty()
                ) {
                    val updateBean = resultData.data
                    val updateInfoBean: UpdateInfoBean? = Gson().fromJson(
                        updateBean.configValue, UpdateInfoBean::class.java
                    )
                    if (updateBean.status == 1 && updateInfoBean != null && updateInfoBean.versionId != null && AppSizeUtils.isUpdata(
                            AppUtils.getAppVersionName(),
                            updateInfoBean.versionId!!
                        )
                    ) {
                        versionDialog = NewVersionDialog(
                            requireActivity(), updateInfoBean.versionId, updateInfoBean.versionBody,
                            updateInfoBean.downloadUrl, updateInfoBean.mustUpdate
                        )
                        // versionDialog is replaced on every successful check, so only the newest
                        // dialog stays referenced.
                        versionDialog!!.show()
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Callback object added to WifiListUtils.listeners in initView and removed in onDestroy; it
     * turns WiFi state, scan lists and permission outcomes into panel changes.
     */
    private val wiFiObserver: WifiListener = object : WifiListener {
        // Declared without override, so it runs only when something calls it on this object
        // directly; it dismisses the guide dialog once GPS is reported as on.
        fun onGpsStateChange(openning: Boolean) {
            if (openning && mGpsGuideDialog != null && mGpsGuideDialog!!.isShowing) {
                mGpsGuideDialog!!.dismiss()
            }
        }

        override fun onGpsPermissionDeny() {
            showGpsGuideDialog()
        }

        // Sets wifiLoca to false so later setConnectInfo calls keep the list hidden, then binds
        // the top row and icon to clickWifiNull, because there is no scanned network to open.
        override fun onLocationPermissionDeny() {
            wifiLoca = false
            if (requireView().findViewById<View?>(R.id.ll_wifi_list) == null) return
            requireView().findViewById<View>(R.id.ll_wifi_no_open).visibility = View.GONE
            requireView().findViewById<View>(R.id.ll_wifi_list).visibility = View.GONE
            val view = requireView().findViewById<LinearLayout>(R.id.ll_xh)
            view.setOnClickListener { v -> clickWifiNull() }
            val ivwifiFull = requireView().findViewById<ImageView>(R.id.iv_wifi_now)
            ivwifiFull.setOnClickListener { v -> clickWifiNull() }
        }

        // Null or empty lists are ignored, so the adapter and the top row keep their previous
        // data. Otherwise the whole list goes to the adapter and the first entry fills the name,
        // strength and icon of the top row; a strength of 80 is shown as "80%".
        override fun onWiFiListChange(newWiFiList: MutableList<WifiInfo>?) {
            if (newWiFiList == null || newWiFiList.size == 0) return
            adapter!!.data = newWiFiList
            adapter!!.notifyDataSetChanged()
            if (requireView().findViewById<View?>(R.id.tv_wifi_strength) == null) return
            (requireView().findViewById<View>(R.id.tv_wifi_name) as TextView).text =
                newWiFiList[0].ssid
            (requireView().findViewById<View>(R.id.tv_wifi_strength) as TextView).text =
                newWiFiList[0].signalStrength.toString() + "%"
            // icon for the signal level
            when (newWiFiList[0].signalLevel) {
                // The mapping is reversed: level 1 loads wfbl_icon_wifi4 and level 4 loads
                // wfbl_icon_wifi1. Any level outside 1 to 4 leaves the icon unchanged.
                1 -> Glide.with(requireActivity())
                    .load(R.mipmap.wfbl_icon_wifi4).into(
                        requireView().findViewById<ImageView>(
                            R.id.iv_wifi_now
                        )
                    )

                2 -> Glide.with(requireActivity()).load(R.mipmap.wfbl_icon_wifi3)
                    .into(requireView().findViewById<ImageView>(R.id.iv_wifi_now))

                3 -> Glide.with(requireActivity()).load(R.mipmap.wfbl_icon_wifi2)
                    .into(requireView().findViewById<ImageView>(R.id.iv_wifi_now))

                4 -> Glide.with(requireActivity()).load(R.mipmap.wfbl_icon_wifi1).into(
                    requireView().findViewById<ImageView>(
                        R.id.iv_wifi_now
                    )
                )
            }
            val ivwifiFull = requireView().findViewById<ImageView>(R.id.iv_wifi_now)
            // Each click listener holds the first entry of this particular list, so a later list
            // replaces these listeners with ones pointing at its own first entry.
            ivwifiFull.setOnClickListener { v -> clickWifi(newWiFiList[0]) }
            val view = requireView().findViewById<LinearLayout>(R.id.ll_xh)
            view.setOnClickListener { v -> clickWifi(newWiFiList[0]) }
        }

        // Stores the state in wifiOpen before switching layouts, because showWifiOpen goes through
        // setConnectInfo, which returns early while wifiOpen is false.
        override fun onWifiStateChange(openning: Boolean) {
            wifiOpen = openning
            if (openning) {
                showWifiOpen()
            } else {
                showWifiClose()
            }
        }
    }

    /**
     * Layout that BaseFragment inflates for this fragment; every view id used above must exist in
     * it.
     */
    override fun setLayoutResId(): Int {
        return R.layout.fragment_wifi
    }
}
