package core.net.wifi.util;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;

import com.blankj.utilcode.util.Utils;

public class WifiUtil {

    public static boolean isWifiEnabled() {
        WifiManager wifiManager = (WifiManager) Utils.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /**
     * True when the GPS location provider is switched on.
     */
    public static boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Android wraps the SSID of a configured or connected network in double quotes; this drops them,
     * so "\"Home\"" and "Home" compare equal.
     */
    public static String normalizeSsid(String ssid) {
        if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
