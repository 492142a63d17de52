package com.talleto.wifi.heart.partner.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talleto.wifi.heart.partner.R;

/**
 * Tells about a newer version: its number and notes, and an update button that opens downloadUrl.
 * mustUpdate "1" or "true" (Gson turns a JSON true into "true") makes the dialog stay: no close
 * button, back and outside taps do nothing.
 */
public final class NewVersionDialog extends Dialog {
    private final Activity activity;
    private final String versionId;
    private final String versionBody;
    private final String downloadUrl;
    private final boolean mustUpdate;

    public NewVersionDialog(Activity activity, String versionId, String versionBody, String downloadUrl, String mustUpdate) {
        super(activity, R.style.fullDialog);
        this.activity = activity;
        this.versionId = versionId;
        this.versionBody = versionBody;
        this.downloadUrl = downloadUrl;
        this.mustUpdate = "1".equals(mustUpdate) || "true".equalsIgnoreCase(mustUpdate);
        setCancelable(!this.mustUpdate);
        setCanceledOnTouchOutside(!this.mustUpdate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_version);
        ((TextView) findViewById(R.id.tv_version_name)).setText("发现新版本 V" + versionId);
        ((TextView) findViewById(R.id.tv_version_body)).setText(versionBody);
        TextView cancel = findViewById(R.id.tv_cancel);
        cancel.setVisibility(mustUpdate ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(view -> dismiss());
        findViewById(R.id.tv_update).setOnClickListener(view -> openDownload());
    }

    private void openDownload() {
        if (!TextUtils.isEmpty(downloadUrl)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
        }
        if (!mustUpdate) {
            dismiss();
        }
    }
}
