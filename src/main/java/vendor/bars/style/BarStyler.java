package vendor.bars.style;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.graphics.ColorUtils;

/**
 * Styles an activity's status bar: its colour and dark or light icons.
 */
public final class BarStyler {
    public final Activity activity;
    public final BarParams barParams = new BarParams();

    private BarStyler(Activity activity) {
        this.activity = activity;
    }

    public static BarStyler with(Activity activity) {
        return new BarStyler(activity);
    }

    /**
     * @param statusAlpha where dark icons are not supported (before Android 6), the bar colour is
     *                    darkened by this much so light icons stay readable
     */
    public BarStyler statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        barParams.statusBarDarkFont = isDarkFont;
        barParams.statusBarAlpha = statusAlpha;
        return this;
    }

    /**
     * Applies the colour and the icon mode to the window.
     */
    public void init() {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        int color = barParams.statusBarColor;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (barParams.statusBarDarkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else if (barParams.statusBarDarkFont) {
            color = ColorUtils.blendARGB(color, Color.BLACK, barParams.statusBarAlpha);
        }
        decor.setSystemUiVisibility(flags);
        window.setStatusBarColor(color);
    }

    public static final class BarParams {
        public int statusBarColor = Color.TRANSPARENT;
        public boolean statusBarDarkFont;
        public float statusBarAlpha;
    }
}
