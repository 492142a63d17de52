package com.talleto.wifi.heart.partner.wifi;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.net.wifi.WifiManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/** Robolectric's WiFi radio, but signal levels come from the framework's own RSSI arithmetic, so scans differ in strength. */
@Implements(WifiManager.class)
public class SignalWifiManagerShadow extends ShadowWifiManager {
    @Implementation
    protected static int calculateSignalLevel(int rssi, int numLevels) {
        return reflector(Framework.class).calculateSignalLevel(rssi, numLevels);
    }

    @ForType(WifiManager.class)
    interface Framework {
        @Static
        @Direct
        int calculateSignalLevel(int rssi, int numLevels);
    }
}
