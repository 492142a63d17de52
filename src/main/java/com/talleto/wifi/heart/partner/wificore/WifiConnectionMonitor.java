package com.talleto.wifi.heart.partner.wificore;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.Utils;
import com.talleto.wifi.heart.partner.wificore.info.WifiInfo;

import core.net.wifi.util.WifiUtil;

/**
 * The current WiFi connection (connected or not, and its SSID), read from WifiManager and published
 * again through wifiInfoLiveData whenever the system broadcasts a network or WiFi state change.
 */
public class WifiConnectionMonitor {

    private static WifiConnectionMonitor instance;

    private final Application application;

    public final MutableLiveData<WifiInfo> wifiInfoLiveData = new MutableLiveData<>();

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            wifiInfoLiveData.setValue(currentWifiInfo());
        }
    };

    private WifiConnectionMonitor(Application application) {
        this.application = application;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        application.registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * A new application (the host starts one per run) gets its own monitor.
     */
    public static synchronized WifiConnectionMonitor getInstance() {
        Application app = Utils.getApp();
        if (instance == null || instance.application != app) {
            instance = new WifiConnectionMonitor(app);
        }
        return instance;
    }

    /**
     * Connected means the supplicant has completed; the system's "&lt;unknown ssid&gt;" (no location
     * permission) becomes "unknown ssid", the name the screens keep their current text for.
     */
    public WifiInfo currentWifiInfo() {
        WifiManager wifiManager = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
        android.net.wifi.WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        WifiInfo wifiInfo = new WifiInfo();
        wifiInfo.connected = connectionInfo != null && connectionInfo.getSupplicantState() == SupplicantState.COMPLETED;
        String ssid = connectionInfo == null ? null : WifiUtil.normalizeSsid(connectionInfo.getSSID());
        wifiInfo.ssid = ssid == null || "<unknown ssid>".equals(ssid) ? "unknown ssid" : ssid;
        return wifiInfo;
    }
}
