// Stand-in for the gzh ad/analytics SDK (com.gzh.base): its key-value store, on the MMKV stand-in.
package com.gzh.base.yuts;

import com.tencent.mmkv.MMKV;

public final class YMmkvUtils {

    public static String getString(String key, String defaultValue) {
        return MMKV.defaultMMKV().decodeString(key, defaultValue);
    }

    /** 0 when nothing is stored. */
    public static long getLong(String key) {
        return MMKV.defaultMMKV().decodeLong(key, 0L);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return MMKV.defaultMMKV().decodeBool(key, defaultValue);
    }

    public static void set(String key, String value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static void set(String key, long value) {
        MMKV.defaultMMKV().encode(key, value);
    }
}
