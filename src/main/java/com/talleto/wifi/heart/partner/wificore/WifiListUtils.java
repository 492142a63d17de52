/*
 * Keeps a deduplicated list of nearby Wi-Fi networks and pushes it to registered WifiListener
 * objects, along with Wi-Fi state, location-permission and GPS notices. A lazily built shared
 * instance registers broadcast receivers when it is created. refresh() checks Wi-Fi and
 * permissions, calls scanWifiList() to rebuild wifiInfoList and notifies listeners. It then posts
 * message 0x01 so the handler starts a platform scan, and the results broadcast calls refresh()
 * again at most once per ten seconds, which keeps scanning going while Wi-Fi is on. scanWifiList()
 * also returns early within ten seconds of a time stored through MmkvUtil, leaving the previous
 * list in place.
 */
package com.talleto.wifi.heart.partner.wificore;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.talleto.wifi.heart.partner.util.MmkvUtil;
import com.talleto.wifi.heart.partner.wificore.info.WifiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import core.app.main.feature.data.model.WifiCipher;
import core.app.main.feature.data.model.WifiListener;
import core.base.util.log.LogUtil;
import core.net.wifi.util.WifiUtil;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;

public class WifiListUtils {
    public static final String TAG = "WifiListUtils";

    /**
     * Called in list order by each notify method, so the order listeners were added decides the
     * callback order.
     */
    public List<WifiListener> listeners = new ArrayList<WifiListener>();
    /**
     * One list object for the life of the instance: scanWifiList clears and refills it. Any
     * listener keeping the reference passed to onWiFiListChange therefore sees later scans'
     * contents.
     */
    public List<WifiInfo> wifiInfoList = new ArrayList<WifiInfo>();

    public ScanResultReceiver scanResultReceiver;
    public WifiStateChangeReceiver wifiStateReceiver;
    public GPSStateReceiver gpsStateReceiver;

    /**
     * Feeds only the interval log in refresh. It starts at 0, so the first logged interval equals
     * the current epoch milliseconds.
     */
    public long lastUpdateTime;
    /**
     * Set only by ScanResultReceiver when it lets a refresh through. Starting at 0 means the first
     * results broadcast always passes the ten-second gap.
     */
    public long lastScanTime;
    public WifiManager wifiManager;

    public static WifiListUtils instance;

    /**
     * 收到消息时扫描wifi列表
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0x01 starts a scan. When Wi-Fi is off nothing starts, no results
            // broadcast follows, and the scan loop pauses until something else calls refresh.
            if (msg.what == 0x01) {
                LogUtil.log(Log.DEBUG, TAG, "扫描WiFi列表！");
                if (WifiUtil.isWifiEnabled()) {
                    wifiManager.startScan();
                }

            }
        }
    };


    public WifiListUtils(Context context) {
        // The application context is used so no Activity is held. Receivers are registered right
        // away, so every new object adds its own registrations.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        registerReceiver();
    }

    public static WifiListUtils getInstance() {
        // Checks for null both before and inside the class lock, so a thread that waited on the
        // lock returns the instance another thread built meanwhile.
        if (instance == null) {
            synchronized (WifiListUtils.class) {
                if (instance == null) {
                    instance = new WifiListUtils(Utils.getApp());
                }
            }
        }
        return instance;
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(android.net.wifi.WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        // A receiver object is built only when its field is null, but registration runs on every
        // call of this method.
        if (scanResultReceiver == null) {
            scanResultReceiver = new ScanResultReceiver();
        }
        Utils.getApp().registerReceiver(scanResultReceiver, intentFilter);

        // 注册wifi状态广播（未添加任何action）
        intentFilter = new IntentFilter();
        if (wifiStateReceiver == null) {
            wifiStateReceiver = new WifiStateChangeReceiver();
        }
        Utils.getApp().registerReceiver(wifiStateReceiver, intentFilter);

        // 注册GPS变化广播，当变化的时候，主动提醒刷新列表。
        intentFilter = new IntentFilter();
        // Location mode changes reach GPSStateReceiver, which refreshes so the GPS notice and the
        // list are recomputed.
        intentFilter.addAction("android.location.MODE_CHANGED");
        if (gpsStateReceiver == null) {
            gpsStateReceiver = new GPSStateReceiver();
        }
        Utils.getApp().registerReceiver(gpsStateReceiver, intentFilter);
    }

    public void refresh() {

        // Example: last update at 1000 and now 4000 gives a logged interval of 3000, and 4000 is
        // stored.
        long delayTime = System.currentTimeMillis() - lastUpdateTime;
        lastUpdateTime = System.currentTimeMillis();
        LogUtil.logD(TAG, "更新间隔 : " + delayTime);
        if (WifiUtil.isWifiEnabled()) {
            //Wifi状态开启
            notifyWifiStateChange(true);
            int version = Build.VERSION.SDK_INT;
            //必须拥有授权才行
            if (PermissionUtils.isGranted(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                scanWifiList();
                // On Android 8.0 or later, an empty list with GPS off is reported as a GPS denial
                // instead of an empty list. If scanWifiList returned early inside its gap, the
                // list still holds the previous results.
                if (wifiInfoList.isEmpty() && version >= Build.VERSION_CODES.O) {

                    //在开启Wifi的情况下，当Android版本不低于8.0，并且定位功能处于没有开启的情况下，需要开启GPS功能
                    if (!WifiUtil.isGpsEnabled()) {
                        notifyGpsPermissionDenied();
                    } else {
                        notifyWifiListChange(wifiInfoList);
                    }

                } else {
                    notifyWifiListChange(wifiInfoList);
                }

            } else {
                notifyLocationPermissionDenied();
            }
        } else {
            //Wifi状态关闭
            notifyWifiStateChange(false);
        }

        //每次操作完之后。重新开启扫描事件、
        handler.removeMessages(0x01);
        // Removing first keeps at most one pending 0x01, so repeated refresh calls do not stack
        // scans. The immediate message starts a scan whose results broadcast comes back to
        // ScanResultReceiver.
        handler.sendEmptyMessage(0x01);

    }

    /**
     * 在Android 8.0版本上，如果定位功能处于未开启状态，需要定位权限才可以，需要提醒该如何操作。
     */
    public final void notifyGpsPermissionDenied() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onGpsPermissionDeny();
        }
    }

    public final void notifyLocationPermissionDenied() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onLocationPermissionDeny();
        }
    }

    /**
     * 当Wifi状态发生变化时，需要告知用户该如何操作。
     *
     * @param enable
     */
    public final void notifyWifiStateChange(boolean enable) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onWifiStateChange(enable);
        }
    }

    /**
     * 当Wifi列表更新时的通知
     *
     * @param wifiInfos
     */
    public final void notifyWifiListChange(List<WifiInfo> wifiInfos) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onWiFiListChange(wifiInfos);
        }
    }

    /**
     * 扫描wifi列表
     */
    public final void scanWifiList() {

        int mark;
        WifiCipher wep = WifiCipher.WIFICIPHER_WEP;
        WifiCipher wpa = WifiCipher.WIFICIPHER_WPA;
        WifiCipher nullWifi = WifiCipher.WIFICIPHER_NOPASS;

        // The last scan time is read through MmkvUtil under key "wifiInfoList" with default 0, so
        // the first call always passes. Example: stored 100000 and now 105000 gives 5000, which is
        // not over 10000, so the method returns without touching wifiInfoList.
        long diffScanTime = System.currentTimeMillis() - MmkvUtil.getLong("wifiInfoList", 0);
        boolean canScan = diffScanTime > 1000 * 10;

        /*

         根据频率得到信道
         <p/>
         2.412: Channel 1
         2.417: Channel 2
         2.422: Channel 3
         2.427: Channel 4
         2.432: Channel 5
         2.437: Channel 6
         2.442: Channel 7
         2.447: Channel 8
         2.452: Channel 9
         2.457: Channel 10
         2.462: Channel 11
         2.467: Channel 12
         2.472: Channel 13
         2.484: Channel 14
         */

        if (!canScan) return;
        // The new time is stored before scanning, so any call in the next ten seconds returns
        // early even if this pass stops partway.
        MmkvUtil.setLong("wifiInfoList", System.currentTimeMillis());
        List<WifiInfo> tempList = new ArrayList<WifiInfo>();
        WifiInfo info;

        WifiManager wm = (WifiManager) Utils.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // startScan only requests a scan; getScanResults returns whatever results the platform
        // holds at this moment, which may come from an earlier scan.
        wm.startScan();
        //所有扫描到的wifi列表
        List<ScanResult> networkList = wm.getScanResults();
        //去重，防止有多个wifi列表是相同的。
        List<ScanResult> tmpScanList = new ArrayList<>();
        for (ScanResult s : networkList) {
            // Entries with an empty SSID are dropped, and for repeated SSIDs the first ScanResult
            // wins. Example: two "Home" access points keep only the first, so its BSSID, level and
            // frequency are the ones used.
            if (!TextUtils.isEmpty(s.SSID)) {

                boolean isHave = false;
                String ssid = s.SSID;
                for (ScanResult scan : tmpScanList) {
                    if (!TextUtils.isEmpty(scan.SSID) && scan.SSID.equals(ssid)) {
                        isHave = true;
                    }
                }
                if (!isHave) {
                    tmpScanList.add(s);
                }

            }
        }

        for (int i = 0; i < tmpScanList.size(); i++) {
            ScanResult scanResult = tmpScanList.get(i);
            info = new WifiInfo();
            info.ssid = scanResult.SSID;
            info.remark = "无效字段";
            info.capabilities = scanResult.capabilities;
            // calculateSignalLevel maps RSSI onto 0 to numLevels-1, giving 0 to 4 here and 0 to 99
            // for the percent value.
            info.signalLevel = WifiManager.calculateSignalLevel(scanResult.level, 5);
            //数值上百分比
            info.signalPercent = WifiManager.calculateSignalLevel(scanResult.level, 100);
            if (!TextUtils.isEmpty(scanResult.capabilities)) {
                // Example: "[WPA2-PSK-CCMP][ESS]" contains "WPA", so the cipher is wpa. WPA is
                // tested before WEP, and neither gives nopass. Empty capabilities leave the cipher
                // as WifiInfo sets it, and then securityType may stay empty below.
                boolean isWpa = scanResult.capabilities.contains("WPA") || scanResult.capabilities.contains("wpa");
                boolean isWEP = scanResult.capabilities.contains("WEP") || scanResult.capabilities.contains("wep");
                info.cipher = isWpa ? wpa : (isWEP ? wep : nullWifi);
            }
            info.frequency = scanResult.frequency;
            info.scanResult = scanResult;


            // 2412 to 2472 in 5 MHz steps map to channels 1 to 13, and 2484 to 14. 5745 to 5825 in
            // 20 MHz steps map to 149 to 165. Any other frequency, such as 5180, gets -1. Example:
            // 2437 gives 6.
            switch (info.frequency) {

                case 2412:
                    mark = 1;
                    break;
                case 2417:
                    mark = 2;
                    break;
                case 2422:
                    mark = 3;
                    break;
                case 2427:
                    mark = 4;
                    break;
                case 2432:
                    mark = 5;
                    break;
                case 2437:
                    mark = 6;
                    break;
                case 2442:
                    mark = 7;
                    break;
                case 2447:
                    mark = 8;
                    break;
                case 2452:
                    mark = 9;
                    break;
                case 2457:
                    mark = 10;
                    break;
                case 2462:
                    mark = 11;
                    break;
                case 2467:
                    mark = 12;
                    break;
                case 2472:
                    mark = 13;
                    break;
                case 2484:
                    mark = 14;
                    break;
                case 5745:
                    mark = 149;
                    break;
                case 5765:
                    mark = 153;
                    break;
                case 5785:
                    mark = 157;
                    break;
                case 5805:
                    mark = 161;
                    break;
                case 5825:
                    mark = 165;
                    break;

                default:
                    mark = -1;
                    break;
            }
            info.channel = mark;
            // 判断Wi-Fi是否已经保存过
            String ssid = info.ssid;
            WifiManager tmpwm = (WifiManager) Utils.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiConfiguration config = null;

            // The saved-network lookup runs only with fine location granted, and both SSIDs go
            // through normalizeSsid before comparing. Any exception is swallowed and leaves config
            // null, so the network counts as unsaved.
            if (ContextCompat.checkSelfPermission(Utils.getApp().getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                try {
                    List<WifiConfiguration> wifiConfigurationList = tmpwm.getConfiguredNetworks();
                    if (wifiConfigurationList != null) {
                        for (WifiConfiguration tconfig : wifiConfigurationList) {
                            if (tconfig != null && tconfig.SSID != null) {
                                String SSID = WifiUtil.normalizeSsid(tconfig.SSID);
                                if (WifiUtil.normalizeSsid(ssid).equals(SSID)) {
                                    config = tconfig;
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            StringBuilder sb = new StringBuilder();
            //首先判断是否包含，密码，在判断是否保存还是连接中。
            WifiCipher cipher = info.cipher;
            // Enum constants are compared by identity, and each branch sets both the hint and the
            // security label.
            if (cipher == nullWifi) {
                info.securityHint = "无需密码的WIFI";
                sb.append("开放WIFI");

            } else if (cipher == wpa) {
                info.securityHint = "需要密码的WIFI";
                sb.append("WPA/WPA2");

            } else if (cipher == wep) {
                info.securityHint = "需要密码的WIFI";
                sb.append("WEP");
            }

            // A saved match needs networkId of 0 or more, and it overwrites the cipher-based hint
            // set just above.
            if (config != null && config.networkId >= 0) {
                info.securityHint = "密码已保存";
                info.configuration = config;
                info.saved = true;
            } else {
                info.saved = false;

            }
            info.available = true;
            info.securityType = sb.toString();
            tempList.add(info);


            // 判断该wifi是否为当前已连接的wifi
            android.net.wifi.WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // Connected only when the SSIDs match and the supplicant state is COMPLETED, so a
            // network still associating or authenticating counts as not connected.
            if (wifiInfo != null && scanResult.SSID.equals(WifiUtil.normalizeSsid(wifiInfo.getSSID())) && wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                info.connected = true;
            } else {
                info.connected = false;
            }
            info.bssid = scanResult.BSSID;


            // The order of tempList follows WifiInfo's own compareTo.
            Collections.sort(tempList);

        }
        wifiInfoList.clear();
        wifiInfoList.addAll(tempList);

    }


    /**
     * GPS状态修改广播
     */
    public class GPSStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any location mode change refreshes, whether GPS is now on or off.
            if ("android.location.MODE_CHANGED".equals(action)) {
                //当GPS广播发生变化的时候，主动刷新列表。
                if (WifiUtil.isGpsEnabled()) {
                    refresh();
                } else {
                    refresh();
                }
            }
        }
    }

    /**
     * Wifi状态发生变化的广播
     */
    public class WifiStateChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getAction();
        }
    }

    /**
     * Wifi可用，广播
     */
    public class ScanResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean success = false;
            // A missing EXTRA_RESULTS_UPDATED counts as success, while an explicit false means the
            // results were not updated and the broadcast is ignored.
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                if (intent.hasExtra(WifiManager.EXTRA_RESULTS_UPDATED)) {
                    success = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
                } else {
                    success = true;
                }
                if (success) {

                    LogUtil.log(Log.DEBUG, TAG, "WiFi结果可用广播！");
                    long delayTime = System.currentTimeMillis() - lastScanTime;
                    // This in-memory 10-second gap is separate from the stored gap checked in
                    // scanWifiList. Results inside the gap post the next scan for its end, so the
                    // loop goes on.
                    if (delayTime > 1000 * 10) {
                        lastScanTime = System.currentTimeMillis();
                        // refresh posts 0x01 at once, starting another scan; results arriving
                        // within the next ten seconds fall into the delayed branch.
                        refresh();
                    } else {
                        handler.removeMessages(0x01);
                        // Example: last scan 4000 ms ago gives a delay of 10000 - 4000 = 6000 ms
                        // before message 0x01.
                        handler.sendEmptyMessageDelayed(0x01, 1000 * 10 - delayTime);
                    }

                }
            }
        }
    }
}
