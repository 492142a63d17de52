package com.talleto.wifi.heart.partner.util;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;

import com.talleto.wifi.heart.partner.app.MyApplication;

import lib.base.util.tools.KeyValueCache;

/**
 * The tools' stored values: the push switch, the last measured net speed (KB/s) and the
 * temperature the phone was cooled to. All are kept in KeyValueCache, so they outlive the run.
 */
public final class AppPrefs {
    private static final String KEY_PUSH = "kk_push";
    private static final String KEY_TEST_NET = "kk_test_net";
    private static final String KEY_TEM = "kk_tem";
    /** Used as the starting temperature when the battery reports none. */
    private static final double DEFAULT_TEM0 = 36.0;

    private static final AppPrefs INSTANCE = new AppPrefs();

    private AppPrefs() {
    }

    public static AppPrefs getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return KeyValueCache.getInstance().preferences;
    }

    public boolean getPush() {
        return prefs().getBoolean(KEY_PUSH, true);
    }

    public void setPush(boolean push) {
        KeyValueCache.getInstance().putBoolean(KEY_PUSH, push);
    }

    public float getTestNet() {
        return prefs().getFloat(KEY_TEST_NET, 0f);
    }

    public void setTestNet(float testNet) {
        prefs().edit().putFloat(KEY_TEST_NET, testNet).apply();
    }

    public double getTem() {
        return Double.parseDouble(prefs().getString(KEY_TEM, "0"));
    }

    public void setTem(double tem) {
        prefs().edit().putString(KEY_TEM, String.valueOf(tem)).apply();
    }

    /** The phone's temperature now: the battery's, in ℃ (the battery reports tenths of a degree). */
    public double getTem0() {
        Intent battery = MyApplication.Companion.getContext()
                .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int tenths = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        return tenths > 0 ? tenths / 10.0 : DEFAULT_TEM0;
    }
}
