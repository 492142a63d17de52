package app.module.core.widget.home.support;

import com.talleto.wifi.heart.partner.util.MmkvUtil;

/**
 * The widget's current progress. It is the value the provider and the frame listeners store
 * under "widgetCurrent", so reading it here reads that same value.
 */
public final class ProgressManager {
    private static final ProgressManager INSTANCE = new ProgressManager();

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public int getProgress() {
        return MmkvUtil.getInt("widgetCurrent", 0);
    }
}
