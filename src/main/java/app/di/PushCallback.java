/*
 * Receives the outcome of a push registration: failures are logged, and the first success stores
 * the current time in MMKV.
 */
package app.di;

import android.util.Log;

import com.gzh.base.ext.XCallback;
import com.gzh.base.ybuts.LogUtils;
import com.gzh.base.yuts.YMmkvUtils;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class PushCallback implements XCallback {
    @Override
    public void error(String info) {
        Intrinsics.checkNotNullParameter(info, "info");
        LogUtils.e("启动失败" + info);
    }

    @Override
    public void successful(JSONObject registerId) {
        // The registerId JSON is only null-checked; its contents are never read.
        Intrinsics.checkNotNullParameter(registerId, "registerId");
        LogUtils.e("successful1");
        LogUtils.e("successful2");
        // 仅在首次成功时记录时间
        if (YMmkvUtils.getLong("bt_rigst_pop_first_time") <= 0) {
            YMmkvUtils.set("bt_rigst_pop_first_time", System.currentTimeMillis());
            Log.e("dst:", "存储时间");
        }
    }
}
