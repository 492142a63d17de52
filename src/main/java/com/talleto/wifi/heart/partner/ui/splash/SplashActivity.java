/*
 * Decides at launch whether the consent dialog is needed, then routes to the main screen or the
 * exit screen. initView obtains the view model through Koin, and initData reads the consent flag
 * from the default MMKV store. With the flag set, or once the user agrees, the consent-gated
 * startup work runs and MainActivity replaces this screen. Declining opens ExitActivity instead.
 * The guard against repeating the startup work is a flag on MyApplication, so every launch of this
 * screen in the same process sees the same flag.
 */
package com.talleto.wifi.heart.partner.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.gzh.base.mode.YLuckRelevantEntry;
import com.gzh.base.yok.YSwitchCallBack;
import com.talleto.wifi.heart.partner.R;
import com.talleto.wifi.heart.partner.app.MyApplication;
import com.talleto.wifi.heart.partner.ui.base.BaseActivity;
import com.talleto.wifi.heart.partner.ui.home.MainActivity;
import com.talleto.wifi.heart.partner.vm.SplashViewModel;
import com.tencent.mmkv.MMKV;

import org.koin.androidx.viewmodel.ext.android.LifecycleOwnerExtKt;

import app.di.PushCallback;
import app.startup.IpRegionCallback;
import app.startup.StartupManager;
import kotlin.jvm.internal.Reflection;

/**
 * The launcher. On the first run it asks for consent; once given, later runs go straight to the
 * main screen.
 */
public final class SplashActivity extends BaseActivity implements SplashCallBack {
    private static final String TAG = "SplashActivity";
    /**
     * Kept in MMKV once the user agrees.
     */
    private static final String KEY_AGREE = "agree";

    private SplashViewModel mViewModel;

    @Override
    public int setLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The view model is resolved through Koin's Java-callable extension, with a null qualifier
        // and null parameters.
        mViewModel = (SplashViewModel) LifecycleOwnerExtKt.getViewModel(this, Reflection.getOrCreateKotlinClass(SplashViewModel.class), null, null);
    }

    @Override
    public void initData() {
        // The default is false, so a fresh install or a cleared store shows the dialog.
        if (MMKV.defaultMMKV().decodeBool(KEY_AGREE, false)) {
            startStartupWork();
            goMain();
            return;
        }
        AgreementDialog.Companion.showAgreementDialog(this, new AgreementDialog.AgreementCallBack() {
            @Override
            public void onAgree() {
                // The flag is written before navigating, so the next launch takes the early branch
                // above and skips the dialog.
                MMKV.defaultMMKV().encode(KEY_AGREE, true);
                startStartupWork();
                goMain();
            }

            @Override
            public void onDelay() {
                // Declining never stores the flag, so the dialog appears again on the next launch.
                startActivity(new Intent(SplashActivity.this, ExitActivity.class));
                finish();
            }
        });
    }

    /**
     * The startup work that needs consent: device activation, IP region, default config, heartbeat.
     * Runs at most once per process, so a second launch starts no second heartbeat chain.
     */
    private void startStartupWork() {
        MyApplication app = (MyApplication) getApplication();
        if (app.getStartupStarted()) {
            return;
        }
        // The flag lives on the Application object, so it resets only with a new process, and the
        // work runs again after one.
        app.setStartupStarted(true);
        StartupManager.INSTANCE.activateDevice(new PushCallback());
        StartupManager.INSTANCE.checkIpRegion(new IpRegionCallback() {
            @Override
            public void onRegion(boolean isRegion) {
                // The region result is only logged here; nothing on this screen depends on it.
                Log.d(TAG, "ip region: " + isRegion);
            }
        });
        StartupManager.INSTANCE.loadDefaultConfig(new YSwitchCallBack() {
            @Override
            public void success(YLuckRelevantEntry entry) {
                // Success and failure are both only logged, so navigation never waits for the
                // config.
                Log.d(TAG, "default config loaded");
            }

            @Override
            public void error() {
                Log.d(TAG, "no default config");
            }
        });
        StartupManager.INSTANCE.startKeepHeart();
    }

    @Override
    public void goMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing takes the splash off the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    @Override
    public void onLoadSuccess() {
        // Java implementers of a Kotlin interface must call the default body through DefaultImpls
        // explicitly.
        SplashCallBack.DefaultImpls.onLoadSuccess(this);
    }

    @Override
    public void onLoadFail() {
        SplashCallBack.DefaultImpls.onLoadFail(this);
    }
}
