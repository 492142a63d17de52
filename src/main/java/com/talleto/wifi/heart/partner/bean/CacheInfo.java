/*
 * Holds one app's name, package name, icon Drawable and cache size, set and read through plain
 * accessors.
 */
package com.talleto.wifi.heart.partner.bean;

import android.graphics.drawable.Drawable;

public class CacheInfo {
    private String appName;
    /**
     * A long, so values past Integer.MAX_VALUE fit; this class does not fix the unit.
     */
    private long cacheSize;
    /**
     * Holding the Drawable keeps the icon object reachable for as long as this instance is.
     */
    private Drawable icon;
    private String packageName;

    public String getAppName() {
        return appName;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
