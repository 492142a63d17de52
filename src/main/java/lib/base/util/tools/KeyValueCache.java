package lib.base.util.tools;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's key-value settings, kept in the SharedPreferences file "key_value_cache" of the
 * running application. Hosts and URLs the app calls are settings stored here.
 */
public final class KeyValueCache {
    private static KeyValueCache instance;

    private final Application application;
    public final SharedPreferences preferences;

    private KeyValueCache(Application application) {
        this.application = application;
        this.preferences = application.getSharedPreferences("key_value_cache", Context.MODE_PRIVATE);
    }

    /**
     * A new application (the host starts one per run) gets its own cache.
     */
    public static synchronized KeyValueCache getInstance() {
        Application app = Utils.getApp();
        if (instance == null || instance.application != app) {
            instance = new KeyValueCache(app);
        }
        return instance;
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void put(String key, long value) {
        putLong(key, value);
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * A missing key reads as "".
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }
}
