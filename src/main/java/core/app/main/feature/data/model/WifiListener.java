package core.app.main.feature.data.model;

import com.talleto.wifi.heart.partner.wificore.info.WifiInfo;

import java.util.List;

/**
 * What WifiListUtils reports to its listeners after each refresh.
 */
public interface WifiListener {
    void onGpsPermissionDeny();

    void onLocationPermissionDeny();

    void onWiFiListChange(List<WifiInfo> wifiInfoList);

    void onWifiStateChange(boolean enabled);
}
