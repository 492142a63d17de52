// Stand-in for the gzh ad/analytics SDK (com.gzh.base): its logger, on android.util.Log.
package com.gzh.base.ybuts;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "YSdk";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
