package com.talleto.wifi.heart.partner.wifi;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Robolectric's WiFi radio, but signal levels come from the framework's own RSSI arithmetic, so scans differ in strength,
 * and, as on older devices, there is no saved-network list while the radio is off.
 */
@Implements(WifiManager.class)
public class SignalWifiManagerShadow extends ShadowWifiManager {
    @Implementation
    protected static int calculateSignalLevel(int rssi, int numLevels) {
        return reflector(Framework.class).calculateSignalLevel(rssi, numLevels);
    }

    @Implementation
    protected List<WifiConfiguration> getConfiguredNetworks() {
        return isWifiEnabled() ? super.getConfiguredNetworks() : null;
    }

    @ForType(WifiManager.class)
    interface Framework {
        @Static
        @Direct
        int calculateSignalLevel(int rssi, int numLevels);
    }
}
