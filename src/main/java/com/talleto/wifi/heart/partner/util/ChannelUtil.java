/*
 * Reads the build's channel name from the app's manifest meta-data. It returns an empty string
 * when the package lookup fails or the key is absent.
 */
package com.talleto.wifi.heart.partner.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ChannelUtil {

    /**
     * The distribution channel from the manifest meta-data "CHANNEL", or "" when none is set.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString yields null for a non-string value, such as numeric meta-data, so
            // that case also falls through to "".
            if (info.metaData != null && info.metaData.getString("CHANNEL") != null) {
                return info.metaData.getString("CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "";
    }
}
