package com.talleto.wifi.heart.partner.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.talleto.wifi.heart.partner.R;
import com.talleto.wifi.heart.partner.ui.base.BaseActivity;
import com.talleto.wifi.heart.partner.util.StatusBarUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.base.util.tools.KeyValueCache;
import lib.base.util.tools.ToastUtil;

public final class WAActivity extends BaseActivity {
    public static final Companion Companion = new Companion();
    /**
     * Set once the token has been injected, so the reload that follows does not inject and reload
     * again.
     */
    private boolean isLoad;
    private String mInitTitle;
    private String mUrl;
    /**
     * Static, so it is shared by every instance; set through Companion and nulled in finish().
     */
    private static WebHelper.WebLoadCallBack webLoadCallBack;
    /**
     * Holds the redirect_url query parameter from a payment page until onResume loads it.
     */
    private String redirect_url;
    private final WebChromeClient webChomrClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            TextView titleView = (TextView) WAActivity.this.findViewById(R.id.tv_title);
            titleView.setText(title);
        }
    };
    private final WebViewClient webClien = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            // 与初始地址同源的页面首次加载完成后写入 token 并重新加载页面
            if (!WAActivity.this.isLoad() && isSameOrigin(url, WAActivity.this.mUrl)) {
                ((WebView) WAActivity.this.findViewById(R.id.webView)).evaluateJavascript(new StringBuilder("window.localStorage.setItem('token','").append(KeyValueCache.getInstance().getString("token")).append("');").toString(), null);
                ((WebView) WAActivity.this.findViewById(R.id.webView)).reload();
                // Marking loaded ends the cycle: the reload triggers onPageFinished again, which
                // now skips the injection.
                WAActivity.this.setLoad(true);
            }

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError error) {
            // Any certificate error cancels the load, so a page with an invalid certificate is not
            // shown.
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView wv, String url) {
            // Returning true at the end means the WebView never navigates on its own; each branch
            // decides how the URL is handled.
            try {
                Intent intent;
                if (url.startsWith("https://wx.tenpay.com/cgi-bin")) {
                    // 微信 H5 支付需要带上 Referer
                    String queryParameter = Uri.parse(url).getQueryParameter("redirect_url");
                    // Uri decodes the value, e.g. redirect_url=x%2Fy stores x/y; a missing
                    // parameter stores null, which onResume skips.
                    WAActivity.this.redirect_url = queryParameter;
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Referer", "https://links.example/yql/");
                    ((WebView) WAActivity.this.findViewById(R.id.webView)).loadUrl(url, headers);
                } else if (url.startsWith("weixin://wap/pay?")) {
                    // Pay links use a custom scheme the WebView cannot load, so they are handed to
                    // the system as an ACTION_VIEW intent.
                    intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    WAActivity.this.startActivity(intent);
                } else {
                    ((WebView) WAActivity.this.findViewById(R.id.webView)).loadUrl(url);
                }
            } catch (Exception e) {
                // Reached on any exception in the branches, such as startActivity finding no app
                // for the weixin scheme; the toast says WeChat is not installed and the WebView
                // steps back.
                ToastUtil.showToast("检测到您还未安装微信", 0);
                ((WebView) WAActivity.this.findViewById(R.id.webView)).goBack();
            }

            return true;
        }
    };

    private static boolean isSameOrigin(String url, String baseUrl) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(baseUrl)) {
            return false;
        }
        Uri a = Uri.parse(url);
        Uri b = Uri.parse(baseUrl);
        return a.getScheme() != null && a.getScheme().equalsIgnoreCase(b.getScheme())
                && a.getHost() != null && a.getHost().equalsIgnoreCase(b.getHost())
                && a.getPort() == b.getPort();
    }

    @SuppressLint("JavascriptInterface")
    private final void initWebView() {
        WebSettings settings = ((WebView) this.findViewById(R.id.webView)).getSettings();
        // JavaScript and DOM storage must be on for the localStorage token injection in
        // onPageFinished.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        ((WebView) this.findViewById(R.id.webView)).setWebViewClient(this.webClien);
        ((WebView) this.findViewById(R.id.webView)).setWebChromeClient(this.webChomrClient);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Cached copies are used whenever present, even stale ones, and the network only
        // otherwise.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(true);
        settings.setDefaultFontSize(12);
        // Remote debugging of page content is on only in debug builds.
        WebView.setWebContentsDebuggingEnabled(AppUtils.isAppDebug());
        ((WebView) this.findViewById(R.id.webView)).addJavascriptInterface(this, "android");
    }

    @Override
    public void finish() {
        super.finish();
        // Clearing the static callback on finish keeps it from outliving this screen.
        webLoadCallBack = null;
    }

    public final void getBundleExtras(Bundle extras) {
        // Missing extras default to empty strings, and an empty url means initViewsAndEvents loads
        // nothing.
        this.mUrl = extras.getString("url", "");
        this.mInitTitle = extras.getString("title", "");
    }

    public final WebChromeClient getWebChomrClient() {
        return this.webChomrClient;
    }

    public final WebViewClient getWebClien() {
        return this.webClien;
    }

    @JavascriptInterface
    public final void goMain() {
        // Callable from page script; reports RESULT_OK with an empty intent to the caller and
        // closes.
        this.setResult(RESULT_OK, new Intent());
        this.finish();
    }

    @Override
    public void initData() {
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // Extras must be read before initViewsAndEvents, which loads mUrl.
            this.getBundleExtras(extras);
        }

        this.initViewsAndEvents();
    }

    public final void initLisenter() {
        ((ImageView) this.findViewById(R.id.iv_back)).setOnClickListener((view) -> {
            this.finish();
        });
    }

    public final void initViewsAndEvents() {
        StatusBarUtil util = StatusBarUtil.INSTANCE;
        RelativeLayout layout = (RelativeLayout) this.findViewById(R.id.rl_top);
        util.setPaddingSmart(this, layout);
        util.darkMode(this, true);
        // Clients and settings are installed before the first loadUrl so the first page's title
        // and finish events are handled.
        this.initWebView();
        if (!TextUtils.isEmpty(this.mUrl)) {
            WebView webView = (WebView) this.findViewById(R.id.webView);
            String url = this.mUrl;
            webView.loadUrl(url);
        }

        this.initLisenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    public final boolean isLoad() {
        return this.isLoad;
    }

    /**
     * Linear scan of installed packages for the WeChat package name; returns false if the list is
     * null or has no match.
     */
    public final boolean isWeixinAvilible(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            int i = 0;

            for (int size = pinfo.size(); i < size; ++i) {
                String pn = pinfo.get(i).packageName;
                if ("com.tencent.mm".equals(pn)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            WebView webView = (WebView) this.findViewById(R.id.webView);
            // Child views are removed before destroy(); any exception here is swallowed so
            // teardown cannot crash the activity.
            webView.removeAllViews();
            webView = (WebView) this.findViewById(R.id.webView);
            webView.destroy();
        } catch (Exception ignore) {
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes the activity instead of going back in web history; the event still
            // passes to super.
            this.finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((WebView) this.findViewById(R.id.webView)).resumeTimers();
        ((WebView) this.findViewById(R.id.webView)).onResume();
        if (!TextUtils.isEmpty(this.redirect_url)) {
            WebView webView = (WebView) this.findViewById(R.id.webView);
            String redirectUrl = this.redirect_url;
            // The field is cleared before loading so the payment return page loads only once, on
            // the first resume after it was captured.
            this.redirect_url = null;
            webView.loadUrl(redirectUrl);
        }

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_wa;
    }

    public final void setLoad(boolean isLoad) {
        this.isLoad = isLoad;
    }

    public static final void setWebLoadCallBack(WebHelper.WebLoadCallBack CallBack) {
        // Static entry point that forwards to Companion, which writes the shared static field.
        WAActivity.Companion.setWebLoadCallBack(CallBack);
    }

    public static final class Companion {
        private Companion() {
        }

        public final void setWebLoadCallBack(WebHelper.WebLoadCallBack CallBack) {
            WAActivity.webLoadCallBack = CallBack;
        }
    }
}
