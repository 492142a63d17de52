/*
 * Base for every screen. onCreate applies a stored theme, sets the subclass layout, locks
 * portrait, registers the activity with ActivityUtil, styles the status bar, then runs initView
 * followed by initData. Subclasses supply the layout id and both init hooks, and onDestroy
 * unregisters the same instance. Each activity lazily creates one progress dialog fragment and
 * reuses it for all show and dismiss calls.
 */
package com.talleto.wifi.heart.partner.ui.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.talleto.wifi.heart.partner.R;
import com.talleto.wifi.heart.partner.ui.ProgressDialogFragment;
import com.talleto.wifi.heart.partner.util.ActivityUtil;
import com.tencent.mmkv.MMKV;

import runtime.BootstrapState;

import vendor.boot.init.app.setup.config.AppBootstrap;

public abstract class BaseActivity extends AppCompatActivity {

    public abstract int setLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData();

    /**
     * initView always runs before initData, so initData can rely on views set up in initView. Any
     * override must still call both, in that order.
     */
    public void initActivity(Bundle savedInstanceState) {
        initView(savedInstanceState);
        initData();
    }

    private ProgressDialogFragment progressDialogFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Reading this field makes sure AppBootstrap is loaded before the theme is applied
        BootstrapState bootstrapState = AppBootstrap.STATE;
        // The theme has to be set before super.onCreate to take effect for the window. AppTheme is
        // used when no "theme" key is stored.
        int theme = MMKV.defaultMMKV().getInt("theme", R.style.AppTheme);
        setTheme(theme);
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        // Any exception from the orientation request is ignored so the rest of onCreate still
        // runs.
        try {
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
        }
        // onDestroy passes the same instance to finishActivity, which balances this registration.
        ActivityUtil.getInstance().addActivity(this);
        initImmersionBar();
        initActivity(savedInstanceState);
    }

    public void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Switches the status bar icons to dark; the 0.2F is passed straight to ImmersionBar.
        immersionBar.statusBarDarkFont(true, 0.2F);
        immersionBar.statusBarColor(R.color.colorPrimaryDark);
        immersionBar.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityUtil.getInstance().finishActivity(this);
    }


    public final void showProgressDialog(int type) {
        // The fragment is created once and reused. The isAdded check keeps repeated calls from
        // adding it a second time.
        if (progressDialogFragment == null) {
            progressDialogFragment = ProgressDialogFragment.Companion.newInstance();
        }
        if (!progressDialogFragment.isAdded()) {
            progressDialogFragment.show(getSupportFragmentManager(), type, false);
        }
    }

    public final void dismissProgressDialog() {
        // dismissAllowingStateLoss lets the dismiss go through even after the activity state has
        // been saved.
        if (progressDialogFragment != null && progressDialogFragment.isVisible()) {
            progressDialogFragment.dismissAllowingStateLoss();
        }
    }
}
