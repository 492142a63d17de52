/*
 * Static int and long accessors over the default MMKV instance. Each call fetches the default
 * instance again. The caller supplies the value that is returned when the key is absent.
 */
package com.talleto.wifi.heart.partner.util;

import com.tencent.mmkv.MMKV;

/**
 * Numbers kept in the default MMKV store.
 */
public final class MmkvUtil {
    private MmkvUtil() {
    }

    public static long getLong(String key, long defaultValue) {
        return MMKV.defaultMMKV().decodeLong(key, defaultValue);
    }

    public static void setLong(String key, long value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return MMKV.defaultMMKV().decodeInt(key, defaultValue);
    }

    public static void setInt(String key, int value) {
        MMKV.defaultMMKV().encode(key, value);
    }
}
