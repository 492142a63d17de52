/*
 * Defines the splash screen events: go to the main screen, load succeeded and load failed.
 * DefaultImpls gives empty static versions of the two load events.
 */
package com.talleto.wifi.heart.partner.ui.splash;

public interface SplashCallBack {
    void goMain();

    void onLoadSuccess();

    void onLoadFail();

    final class DefaultImpls {
        public static void onLoadSuccess(SplashCallBack splashCallBack) {
        }

        public static void onLoadFail(SplashCallBack splashCallBack) {
        }
    }
}
