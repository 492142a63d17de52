/*
 * Replaces WebView's static debugging switch in Robolectric tests, so the call only stores its
 * argument and tests read it back from the public field.
 */
package com.talleto.wifi.heart.partner.settings;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Robolectric's WebView, keeping what the app last passed to setWebContentsDebuggingEnabled. */
@Implements(WebView.class)
public class WebViewDebuggingShadow extends ShadowWebView {
    /**
     * Boxed, so null means no call has been recorded; being static, it holds one value for all
     * WebViews, not one per instance.
     */
    public static Boolean contentsDebuggingEnabled;

    @Implementation
    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        contentsDebuggingEnabled = enabled;
    }
}
