/*
 * Thin wrappers over android.util.Log; logD writes msg at DEBUG priority under tag.
 */
package core.base.util.log;

import android.util.Log;

public class LogUtil {

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    public static void logD(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }
}
