/*
 * Shows the details of one Wi-Fi network passed in through the intent and lets the user connect to
 * it or leave it. initData fills the labels from the WifiInfo extra and, for a connected network,
 * reads link speed and IP address from WifiManager. The connect button opens the system Wi-Fi
 * settings, reconnects to a saved network without a password, or asks for a password in a dialog,
 * then hands the attempt to WifiConnector. The result comes back as MessageWrap events on the
 * EventBus, which onEvent turns into button states or closing the screen, so the activity stays
 * registered from initView until onDestroy.
 */
package com.talleto.wifi.heart.partner.ui.home

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.talleto.wifi.heart.partner.R
import com.talleto.wifi.heart.partner.bean.MessageWrap
import com.talleto.wifi.heart.partner.dialog.WiFiConnectDialog
import com.talleto.wifi.heart.partner.dialog.WiFiDisconnectDialog
import com.talleto.wifi.heart.partner.ui.base.BaseActivity
import com.talleto.wifi.heart.partner.util.StatusBarUtil
import com.talleto.wifi.heart.partner.wificore.info.WifiInfo
import kotlinx.android.synthetic.main.activity_wifi_detail.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.talleto.wifi.heart.partner.wificore.WifiConnector

class WifiDetailActivity : BaseActivity() {

    /**
     * Key under which the caller must put the WifiInfo parcelable in the intent extras.
     */
    val ARG_WIFI_INFO: String = "wifi_info"

    var mWifiInfo: WifiInfo? = null

    /**
     * Set only by the failure event asking for the saved record to be removed. From then on, a tap
     * for an unconnected network opens the system Wi-Fi settings instead of connecting. Nothing
     * resets it during this activity's life.
     */
    private var isClearWifi = false

    override fun setLayoutId(): Int = R.layout.activity_wifi_detail

    override fun initData() {
        // The extra is required: if it is absent, the non-null assertion throws and the screen
        // cannot open.
        mWifiInfo = intent.extras?.getParcelable<WifiInfo>(ARG_WIFI_INFO)!!
        tv_wifi_name.text = mWifiInfo?.ssid
        tv_wifi_strength.text = "${mWifiInfo?.signalStrength}%"
        tv_wifi_encryption_type.text = mWifiInfo?.encryptionType

        // Only a connected network shows the IP and speed rows; otherwise they keep their layout
        // visibility.
        if (mWifiInfo!!.connected) {
            tv_connect_or_disconnect.text = "断开连接"
            ll_wifi_ip.visibility = View.VISIBLE
            ll_wifi_speed.visibility = View.VISIBLE
            val linkSpeed: Int
            val ipAddress: Int
            val wifiManager = this.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // Link speed and IP come from the device's current connection, not from mWifiInfo.
            val connectInfo = wifiManager.connectionInfo
            linkSpeed = connectInfo.linkSpeed//连接速度
            tv_wifi_most_speed.text = "${linkSpeed}Mbps"
            ipAddress = connectInfo.ipAddress //IP地址
            // The address is packed with the first octet in the low byte, so the bytes are read
            // from the low end up. For example, 0x0101A8C0 gives 192.168.1.1.
            tv_wifi_ip.text = ("" + (ipAddress and 0xFF)
                    + "." + (ipAddress shr 8 and 0xFF)
                    + "." + (ipAddress shr 16 and 0xFF)
                    + "." + (ipAddress shr 24 and 0xFF))
        } else {
            tv_connect_or_disconnect.text = "立即连接"
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        StatusBarUtil.setPaddingSmart(this, rl_com_title)

        iv_com_back.setOnClickListener { finish() }
        tv_connect_or_disconnect.setOnClickListener {
            if (mWifiInfo == null) {
                return@setOnClickListener
            }
            if (mWifiInfo!!.connected) {//已连接
                val dialog = WiFiDisconnectDialog(this)
                dialog.setOnSelectButtonListener(object : WiFiDisconnectDialog.OnSelectButtonListener {
                    override fun sure() {
                        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS)) //跳转系统wifi
                        finish()
                    }
                })
                dialog.show()
            } else {
                // Reached only after onEvent has flagged the saved record for removal. Removing it
                // is left to the user in the system settings.
                if (isClearWifi) {
                    //跳转系统wifi
                    startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                    finish()
                    return@setOnClickListener
                }
                val wifiManager = this.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                // A null list from the manager counts as no saved networks, so the password dialog
                // is shown.
                val lists: List<WifiConfiguration> =  wifiManager.configuredNetworks ?: emptyList()
                for (i in lists.indices){
                    // Saved SSIDs are usually wrapped in double quotes, so the quotes are stripped
                    // before comparing with ssid. A match reconnects with a null password instead of
                    // asking for one.
                    if (lists[i].SSID.replace("\"", "") == mWifiInfo?.ssid) {
                        // Disabling the button blocks repeat taps until onEvent re-enables it on a
                        // failure event.
                        tv_connect_or_disconnect.isEnabled = false
                        tv_connect_or_disconnect.text = "连接中..."
                        WifiConnector.instance.connect(mWifiInfo?.ssid!!, null)
                        return@setOnClickListener
                    }
                }
                val dialog = WiFiConnectDialog(this, mWifiInfo?.ssid!!)
                dialog.setOnSelectButtonListener(object : WiFiConnectDialog.OnSelectButtonListener {
                    override fun sure(password: String) {
                        tv_connect_or_disconnect.isEnabled = false
                        tv_connect_or_disconnect.text = "连接中..."
                        WifiConnector.instance.connect(mWifiInfo?.ssid!!, password)
                    }

                })
                dialog.show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Delivered on the main thread so the handler can touch views. Messages not listed below are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageWrap: MessageWrap) {
        when (messageWrap.message) {
            "wifi_connect_success" -> {//连接成功
                // Skips finish when the screen is already closing, for example if another success
                // event arrives.
                if (isFinishing || isDestroyed) {
                    return
                }
                finish()
            }
            "wifi_connect_fail_need_retry" -> {//连接失败，无需删除wifi记录
                // Re-enables the button without setting isClearWifi, so the next tap repeats the
                // normal connect path.
                tv_connect_or_disconnect.isEnabled = true
                tv_connect_or_disconnect.text = "重新连接"
            }
            "wifi_connect_fail_need_delete" -> {//连接失败，需要删除wifi记录
                isClearWifi = true
                tv_connect_or_disconnect.isEnabled = true
                tv_connect_or_disconnect.text = "清除错误的WiFi记录"
            }
            "wifi_connect_fail" -> {
                // Returns the button to its initial connect label so the user can try again.
                tv_connect_or_disconnect.isEnabled = true
                tv_connect_or_disconnect.text = "立即连接"
            }
        }
    }

}
