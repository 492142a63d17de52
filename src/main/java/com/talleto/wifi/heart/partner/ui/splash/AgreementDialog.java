/*
 * Shows a consent dialog whose text links to the user agreement and the privacy policy, built with
 * SpanUtils. Companion.showAgreementDialog creates the dialog, sets the calling activity as its
 * owner, attaches the callback and shows it. The cancel button reports onDelay and leaves the
 * dialog open, and the agree button reports onAgree and then dismisses it. Back finishes the owner
 * activity instead of closing the dialog, and Helper opens each document through WebHelper.
 */
package com.talleto.wifi.heart.partner.ui.splash;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.talleto.wifi.heart.partner.R;
import com.talleto.wifi.heart.partner.ui.web.WebHelper;

public final class AgreementDialog extends Dialog {
    /**
     * Must be set before either button is tapped, because the listeners call it without a null
     * check.
     */
    private AgreementCallBack mCallBack;
    public static final Companion Companion = new Companion();

    public interface AgreementCallBack {
        void onDelay();

        void onAgree();
    }

    public AgreementDialog(Context context) {
        super(context);
    }

    public AgreementDialog(Context context, int i) {
        super(context, i);
    }

    public final void setCallBack(AgreementCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    private final void initView() {
        TextView tv_agreement = (TextView) findViewById(R.id.tv_agreement);
        // A transparent highlight stops tapped links from showing a coloured background.
        tv_agreement.setHighlightColor(Color.TRANSPARENT);
        SpanUtils spanUtils = SpanUtils.with(tv_agreement);
        spanUtils.append(
                new StringBuilder("尊敬的用户，感谢您使用")
                        .append(getContext().getString(com.bun.miitmdid.R.string.app_name))
                        .append("，在使用前请您务必审阅")
                        .toString()
        );
        spanUtils.append("《用户协议》");
        // SpanUtils applies this colour and the click span below to the segment appended just
        // before them.
        spanUtils.setForegroundColor(Color.parseColor("#48C9E6"));
        spanUtils.setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Helper.INSTANCE.showAgreement(getContext());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Sets the link colour again and removes the underline a ClickableSpan draws by
                // default.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#48C9E6"));
                ds.setUnderlineText(false);
            }
        });
        spanUtils.append("和");
        spanUtils.append("《隐私政策》");
        spanUtils.setForegroundColor(Color.parseColor("#48C9E6"));
        spanUtils.setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Helper.INSTANCE.showPrivacy(getContext());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#48C9E6"));
                ds.setUnderlineText(false);
            }
        });
        spanUtils.append("内的所有条款，我们会在协议允许的范围内合理安全地使用您的信息。");
        // Writes the built text into tv_agreement, the view given to with().
        spanUtils.create();
        ((TextView) findViewById(R.id.tv_cancel)).setOnClickListener(view -> {
            // Does not dismiss, so the callback decides whether the dialog stays open.
            this.mCallBack.onDelay();
        });
        ((TextView) findViewById(R.id.tv_agree)).setOnClickListener(view -> {
            this.mCallBack.onAgree();
            dismiss();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_agreement);
        // Touches outside cannot close it, and onKeyDown consumes back, so only the two buttons
        // close the dialog.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key, so no key event reaches the default dialog handling, and
        // back only finishes the owner when one was set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Activity ownerActivity = getOwnerActivity();
            if (ownerActivity != null) {
                ownerActivity.finish();
            }
        }
        return true;
    }

    public static final class Companion {
        private Companion() {
        }

        public final void showAgreementDialog(Activity activity, AgreementCallBack agreementCallBack) {
            AgreementDialog agreementDialog = null;
            // With a null activity no dialog is created and nothing is shown.
            if (activity != null) {
                agreementDialog = new AgreementDialog(activity);
            }
            if (agreementDialog != null) {
                agreementDialog.setCallBack(agreementCallBack);
                agreementDialog.setOwnerActivity(activity);
                agreementDialog.show();
            }
        }
    }

    public static final class Helper {
        public static final Helper INSTANCE = new Helper();

        private Helper() {
        }

        public final void showAgreement(Context context) {
            // Opens the user agreement page in the web view with its title.
            WebHelper.INSTANCE.showWeb(context, "https://h5.docs.example/protocol-config/app/user-agreement.html", "用户协议");
        }

        public final void showPrivacy(Context context) {
            WebHelper.INSTANCE.showWeb(context, "https://h5.docs.example/protocol-config/app/privacy-policy.html", "隐私协议");
        }
    }
}
