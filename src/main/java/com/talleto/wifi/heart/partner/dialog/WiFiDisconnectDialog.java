package com.talleto.wifi.heart.partner.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.talleto.wifi.heart.partner.R;

/**
 * Confirms leaving the current network; "确定" tells the listener and closes the dialog.
 */
public final class WiFiDisconnectDialog extends Dialog {
    private OnSelectButtonListener listener;

    public interface OnSelectButtonListener {
        void sure();
    }

    public WiFiDisconnectDialog(Activity activity) {
        super(activity, R.style.fullDialog);
    }

    public void setOnSelectButtonListener(OnSelectButtonListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wifi_disconnect);
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.sure();
            }
        });
    }
}
