package com.talleto.wifi.heart.partner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.talleto.wifi.heart.partner.R;

/**
 * Tells the user that scanning for WiFi needs location switched on; its button opens the location
 * settings.
 */
public final class GpsGuideDialog extends Dialog {

    public GpsGuideDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gps_guide);
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
        findViewById(R.id.tv_open_gps).setOnClickListener(view -> {
            dismiss();
            getContext().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        });
    }
}
