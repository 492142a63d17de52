package core.app.main.feature.data.model;

/**
 * How a scanned network is secured, read from its capabilities string.
 */
public enum WifiCipher {
    WIFICIPHER_WEP,
    WIFICIPHER_WPA,
    WIFICIPHER_NOPASS
}
