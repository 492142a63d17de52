/*
 * Shows a toast on the running application's context, so callers need no Activity; duration goes
 * straight to Toast.
 */
package lib.base.util.tools;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public final class ToastUtil {
    private ToastUtil() {
    }

    /**
     * @param duration 0 short, 1 long (Toast.LENGTH_SHORT / Toast.LENGTH_LONG)
     */
    public static void showToast(CharSequence text, int duration) {
        Toast.makeText(Utils.getApp(), text, duration).show();
    }
}
