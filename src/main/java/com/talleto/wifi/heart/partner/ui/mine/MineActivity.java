/*
 * Drives the settings screen. initView wires each row to one action: opening the about or feedback
 * screen, showing the privacy or agreement page through WebHelper, closing the screen, or starting
 * an update check. It also binds the push checkbox to AppPrefs. The update check builds an
 * UpdateRequest and launches an UpdateCheck on the view model's scope. startObserve sends each
 * updateResult value to showUpdateResult, which either opens a NewVersionDialog or tells the user
 * the app is current. The MainViewModel from initVM is what links the click handler to the
 * observer.
 */
package com.talleto.wifi.heart.partner.ui.mine;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;

import com.google.gson.Gson;
import com.talleto.wifi.heart.partner.R;
import com.talleto.wifi.heart.partner.bean.UpdateBean;
import com.talleto.wifi.heart.partner.bean.UpdateInfoBean;
import com.talleto.wifi.heart.partner.bean.UpdateRequest;
import com.talleto.wifi.heart.partner.dialog.NewVersionDialog;
import com.talleto.wifi.heart.partner.ui.base.BaseVMActivity;
import com.talleto.wifi.heart.partner.ui.web.WebHelper;
import com.talleto.wifi.heart.partner.util.AppPrefs;
import com.talleto.wifi.heart.partner.util.AppSizeUtils;
import com.talleto.wifi.heart.partner.util.ChannelUtil;
import com.talleto.wifi.heart.partner.util.RxUtils;
import com.talleto.wifi.heart.partner.util.StatusBarUtil;
import com.talleto.wifi.heart.partner.vm.MainViewModel;
import com.talleto.wifi.heart.partner.vm.UpdateCheck;

import java.util.Objects;

import kotlin.Pair;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineScope;

import lib.base.util.tools.ToastUtil;
import org.jetbrains.anko.internals.AnkoInternals;
import org.koin.androidx.viewmodel.ext.android.LifecycleOwnerExtKt;

import com.blankj.utilcode.util.AppUtils;

public final class MineActivity extends BaseVMActivity<MainViewModel> {
    /**
     * Holds the most recent update dialog; each result that qualifies for an update replaces it
     * with a newly built one.
     */
    private NewVersionDialog versionDialog;

    @Override
    public int setLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil statusBarUtil = StatusBarUtil.INSTANCE;
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.rl_top);
        statusBarUtil.setPaddingSmart(this, linearLayout);
        statusBarUtil.darkMode(this);
        ((TextView) findViewById(R.id.tv_version)).setText("V " + AppUtils.getAppVersionName());
        RxUtils rxUtils = RxUtils.INSTANCE;
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_about);
        // Every action below is attached through RxUtils.doubleClick with an OnEvent callback
        // rather than a plain click listener, so that helper decides when each tap reaches its
        // action.
        rxUtils.doubleClick(relativeLayout, new RxUtils.OnEvent() {
            @Override
            public void onEventClick() {
                AnkoInternals.internalStartActivity(MineActivity.this, AboutUsActivity.class, new Pair[0]);
            }
        });
        RelativeLayout relativeLayout2 = (RelativeLayout) findViewById(R.id.rl_ys);
        rxUtils.doubleClick(relativeLayout2, new RxUtils.OnEvent() {
            @Override
            public void onEventClick() {
                WebHelper.INSTANCE.showWeb(MineActivity.this,
                        "https://h5.protocol-host.example/protocol-config/privacy.html",
                        "隐私政策");
            }
        });
        RelativeLayout relativeLayout3 = (RelativeLayout) findViewById(R.id.rl_yh);
        rxUtils.doubleClick(relativeLayout3, new RxUtils.OnEvent() {
            @Override
            public void onEventClick() {
                WebHelper.INSTANCE.showWeb(MineActivity.this,
                        "https://h5.protocol-host.example/protocol-config/agreement.html",
                        "用户协议");
            }
        });
        RelativeLayout relativeLayout4 = (RelativeLayout) findViewById(R.id.rl_fb);
        rxUtils.doubleClick(relativeLayout4, new RxUtils.OnEvent() {
            @Override
            public void onEventClick() {
                AnkoInternals.internalStartActivity(MineActivity.this, FeedbackActivity.class, new Pair[0]);
            }
        });
        ImageView imageView = (ImageView) findViewById(R.id.iv_back);
        rxUtils.doubleClick(imageView, new RxUtils.OnEvent() {
            @Override
            public void onEventClick() {
                MineActivity.this.finish();
            }
        });
        RelativeLayout relativeLayout5 = (RelativeLayout) findViewById(R.id.rl_update);
        rxUtils.doubleClick(relativeLayout5, new RxUtils.OnEvent() {
            @Override
            public void onEventClick() {
                // The app source and config key are fixed strings, and the channel comes from
                // ChannelUtil for this activity, so only the channel differs between installs.
                UpdateRequest request = new UpdateRequest();
                request.setAppSource("cnwf");
                request.setChannelName(ChannelUtil.getChannel(MineActivity.this));
                request.setConfigKey("version_message_info");
                MainViewModel mViewModel = MineActivity.this.getMViewModel();
                // Throws at once if the base class holds no view model, so a check is never
                // launched without one.
                Objects.requireNonNull(mViewModel);
                UpdateCheck block = new UpdateCheck(
                        mViewModel, request);
                // Run the update check on the view model's coroutine scope
                CoroutineScope scope = ViewModelKt.getViewModelScope(mViewModel);
                block.launchIn(scope);
            }
        });
        ((CheckBox) findViewById(R.id.cb_switch)).setChecked(AppPrefs.getInstance().getPush());
        ((CheckBox) findViewById(R.id.cb_switch)).setOnCheckedChangeListener((buttonView, isChecked) -> savePushSwitch(buttonView, isChecked));
    }

    /**
     * Called only on user changes, because it is attached after setChecked restores the stored
     * value. Each toggle is written to AppPrefs at once.
     */
    private static final void savePushSwitch(CompoundButton buttonView, boolean isChecked) {
        AppPrefs.getInstance().setPush(isChecked);
    }

    @Override
    public MainViewModel initVM() {
        // Obtains MainViewModel through Koin's lifecycle-owner extension with no qualifier and no
        // parameters, so the instance is tied to this activity.
        return (MainViewModel) LifecycleOwnerExtKt.getViewModel(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), null, null);
    }

    @Override
    public void startObserve() {
        MainViewModel mViewModel = getMViewModel();
        // With a null view model no observer is registered, so update results are never shown; a
        // tap on the update row would then fail at requireNonNull.
        if (mViewModel != null) {
            mViewModel.updateResult.observe(this, updateBean -> showUpdateResult(this, updateBean));
        }
    }

    private static final void showUpdateResult(MineActivity activity, UpdateBean updateBean) {
        // configValue is parsed before the status is checked; Gson returns null for a null or
        // empty string, which the check below handles.
        UpdateInfoBean updateInfoBean = new Gson().fromJson(updateBean.getConfigValue(), UpdateInfoBean.class);
        // Only status 1 goes on to the version comparison; any other status ends at the final
        // toast.
        if (updateBean.getStatus() == 1) {
            // With status 1 but no parsed bean or no versionId, the method returns without showing
            // either a dialog or a toast.
            if (!(updateInfoBean == null || updateInfoBean.getVersionId() == null)) {
                String currentVersion = AppUtils.getAppVersionName();
                String versionId = updateInfoBean.getVersionId();
                Objects.requireNonNull(versionId);
                // isUpdata gets the installed version name first and the remote versionId second;
                // only a true result leads to the dialog.
                if (AppSizeUtils.Companion.isUpdata(currentVersion, versionId)) {
                    String versionBody = updateInfoBean.getVersionBody();
                    // The body, download URL and mustUpdate must all be present; if any one is
                    // missing, a NullPointerException is thrown here and no dialog is shown.
                    Objects.requireNonNull(versionBody);
                    String downloadUrl = updateInfoBean.getDownloadUrl();
                    Objects.requireNonNull(downloadUrl);
                    String mustUpdate = updateInfoBean.getMustUpdate();
                    Objects.requireNonNull(mustUpdate);
                    // mustUpdate is passed to the dialog as the raw string from the config, and
                    // the dialog is shown right away.
                    activity.versionDialog = new NewVersionDialog(activity, versionId, versionBody, downloadUrl, mustUpdate);
                    activity.versionDialog.show();
                    return;
                }
                // The comparison found no newer version, so the user sees the same message as for
                // a status other than 1.
                ToastUtil.showToast("您已是最新版本", 0);
                return;
            }
            return;
        }
        ToastUtil.showToast("您已是最新版本", 0);
    }
}
