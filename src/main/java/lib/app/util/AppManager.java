package lib.app.util;

import android.content.Context;
import android.content.Intent;

import com.talleto.wifi.heart.partner.ui.home.MainActivity;

/**
 * Returns the user to the main screen.
 */
public final class AppManager {
    private final Context context;

    private AppManager(Context context) {
        this.context = context;
    }

    public static AppManager getInstance(Context context) {
        return new AppManager(context);
    }

    /**
     * Brings the main screen to the front, closing the screens above it.
     */
    public void backToHome() {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
