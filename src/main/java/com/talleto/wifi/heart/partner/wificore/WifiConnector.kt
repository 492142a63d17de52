/*
 * Drives a single WiFi connection attempt through WifiManager and turns system broadcasts into one
 * EventBus result. connect resolves a network id, either from a saved network or by adding a new
 * configuration. It registers a fresh receiver, then enables and reconnects the network. The
 * receiver maps supplicant errors and network states to outcomes, and finish unregisters it before
 * posting. The receiver and its context are shared state, so a new attempt first drops the
 * previous attempt's receiver.
 */
package com.talleto.wifi.heart.partner.wificore

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import com.blankj.utilcode.util.Utils
import com.talleto.wifi.heart.partner.bean.MessageWrap
import core.net.wifi.util.WifiUtil
import org.greenrobot.eventbus.EventBus

/**
 * Connects to one network and reports how it ended as a MessageWrap on EventBus:
 * "wifi_connect_success" once connected to it, "wifi_connect_fail_need_delete" on an authentication
 * error (wrong saved password), "wifi_connect_fail_need_retry" when the attempt drops, and
 * "wifi_connect_fail" when the system refuses or fails the attempt.
 */
class WifiConnector private constructor() {

    /**
     * The receiver is stored with the context it was registered on, so stopListening unregisters
     * it with that same context.
     */
    private var receiver: BroadcastReceiver? = null
    private var receiverContext: Context? = null

    /**
     * A null password connects to the saved network of that name; otherwise the network is added
     * with the password (an empty one means an open network).
     */
    fun connect(ssid: String, password: String?) {
        val context = Utils.getApp().applicationContext
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val networkId = if (password == null) {
            // Saved networks are matched by their normalised SSID. A null list or no match gives
            // -1, the same value addNetwork returns on failure.
            wifiManager.configuredNetworks?.firstOrNull { WifiUtil.normalizeSsid(it.SSID) == ssid }?.networkId ?: -1
        } else {
            wifiManager.addNetwork(newConfiguration(ssid, password))
        }
        if (networkId == -1) {
            finish("wifi_connect_fail")
            return
        }
        // Registering replaces any earlier attempt's receiver, and it happens before enabling so
        // the broadcasts that enabling triggers are caught.
        listen(context, ssid)
        if (!wifiManager.enableNetwork(networkId, true)) {
            // finish also unregisters the receiver registered just above.
            finish("wifi_connect_fail")
            return
        }
        wifiManager.reconnect()
    }

    private fun newConfiguration(ssid: String, password: String) = WifiConfiguration().apply {
        // WifiConfiguration expects the SSID and the pre-shared key in double quotes.
        SSID = "\"" + ssid + "\""
        if (password.isEmpty()) {
            // With no key management, the added network is an open one.
            allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
        } else {
            preSharedKey = "\"" + password + "\""
        }
    }

    private fun listen(context: Context, ssid: String) {
        stopListening()
        val newReceiver = object : BroadcastReceiver() {
            // The flag belongs to each new receiver, so every attempt starts with it false.
            private var connecting = false

            override fun onReceive(context: Context, intent: Intent) {
                if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION == intent.action) {
                    // Only an authentication error ends the attempt here; other supplicant changes
                    // are ignored.
                    if (intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 0) == WifiManager.ERROR_AUTHENTICATING) {
                        finish("wifi_connect_fail_need_delete")
                    }
                    return
                }
                // Network broadcasts that carry no NetworkInfo are ignored.
                val networkInfo = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO) ?: return
                when (networkInfo.detailedState) {
                    NetworkInfo.DetailedState.CONNECTING,
                    NetworkInfo.DetailedState.AUTHENTICATING,
                    NetworkInfo.DetailedState.OBTAINING_IPADDR -> connecting = true
                    NetworkInfo.DetailedState.CONNECTED -> {
                        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                        // Being connected to some other network does not end the attempt; the
                        // receiver keeps waiting for the requested SSID.
                        if (WifiUtil.normalizeSsid(wifiManager.connectionInfo?.ssid) == ssid) {
                            finish("wifi_connect_success")
                        }
                    }
                    // The disconnect from the previous network comes first; only a drop after this
                    // attempt started counts.
                    NetworkInfo.DetailedState.DISCONNECTED -> if (connecting) finish("wifi_connect_fail_need_retry")
                    // FAILED ends the attempt whether or not a connecting state was seen before
                    // it.
                    NetworkInfo.DetailedState.FAILED -> finish("wifi_connect_fail")
                    else -> {}
                }
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
        context.registerReceiver(newReceiver, intentFilter)
        receiver = newReceiver
        receiverContext = context
    }

    private fun stopListening() {
        // Unregistering happens only when a receiver exists, using the context it was registered
        // with.
        receiver?.let { receiverContext?.unregisterReceiver(it) }
        receiver = null
        receiverContext = null
    }

    private fun finish(message: String) {
        // The receiver is removed before the result is posted, so later broadcasts no longer reach
        // it.
        stopListening()
        EventBus.getDefault().post(MessageWrap.getInstance(message))
    }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so every caller gets the same instance and the
         * same receiver state.
         */
        val instance: WifiConnector by lazy { WifiConnector() }
    }
}
