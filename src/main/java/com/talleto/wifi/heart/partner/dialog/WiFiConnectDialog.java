package com.talleto.wifi.heart.partner.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.talleto.wifi.heart.partner.R;

/**
 * Asks for the password of one network; "连接" hands it to the listener and closes the dialog.
 */
public final class WiFiConnectDialog extends Dialog {
    private final String ssid;
    private OnSelectButtonListener listener;

    public interface OnSelectButtonListener {
        void sure(String password);
    }

    public WiFiConnectDialog(Activity activity, String ssid) {
        super(activity, R.style.fullDialog);
        this.ssid = ssid;
    }

    public void setOnSelectButtonListener(OnSelectButtonListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wifi_connect);
        ((TextView) findViewById(R.id.tv_dialog_wifi_name)).setText(ssid);
        EditText password = findViewById(R.id.et_wifi_password);
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.sure(password.getText().toString());
            }
        });
    }
}
