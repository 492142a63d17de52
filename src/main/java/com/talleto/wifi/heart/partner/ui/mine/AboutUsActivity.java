/*
 * Shows a static about screen: initData pads the top bar for the status bar, switches the status
 * bar to dark mode, and fills in the title and the installed app's version name prefixed with V.
 * initView makes the back icon close the activity.
 */
package com.talleto.wifi.heart.partner.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talleto.wifi.heart.partner.R;
import com.talleto.wifi.heart.partner.ui.base.BaseActivity;
import com.talleto.wifi.heart.partner.util.StatusBarUtil;

import com.blankj.utilcode.util.AppUtils;

public final class AboutUsActivity extends BaseActivity {
    @Override
    public int setLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initData() {
        StatusBarUtil statusBarUtil = StatusBarUtil.INSTANCE;
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_top);
        statusBarUtil.setPaddingSmart(this, relativeLayout);
        statusBarUtil.darkMode(this);
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        ((TextView) findViewById(R.id.tv_version)).setText("V" + AppUtils.getAppVersionName());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(view -> closeScreen(this, view));
    }

    /**
     * The clicked view is ignored; finishing removes this screen so the user goes back to the
     * screen that started it.
     */
    private static final void closeScreen(AboutUsActivity activity, View view) {
        activity.finish();
    }
}
