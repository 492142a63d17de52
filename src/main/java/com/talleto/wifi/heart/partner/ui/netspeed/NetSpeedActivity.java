/*
 * Runs a network speed test screen, or skips it when a test finished less than five minutes ago
 * and goes straight to FinishActivity. A SpeedSource runs on an IO thread and feeds a
 * SpeedObserver, and both share one SpeedViewModel, whose uiState LiveData drives this screen.
 * Type 3 updates the "nds" value, type 5 updates the live speed, the gauge and a running maximum,
 * and type 6 ends the test. When the test ends, the finish time is saved under "net_time" after
 * 500 ms, which is what the entry check reads next time. The back key is swallowed for as long as
 * the screen is shown.
 */
package com.talleto.wifi.heart.partner.ui.netspeed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.talleto.wifi.heart.partner.R;
import com.talleto.wifi.heart.partner.ui.base.BaseActivity;
import com.talleto.wifi.heart.partner.ui.home.FinishActivity;
import com.talleto.wifi.heart.partner.util.AppPrefs;
import com.talleto.wifi.heart.partner.view.NumberAnimTextView;
import com.talleto.wifi.heart.partner.view.SpeedTestView;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import shared.speedtest.net.core.module.data.FormattedSize;
import shared.speedtest.net.core.module.data.UiState;
import shared.speedtest.net.core.module.data.info.SpeedInfo;
import shared.speedtest.net.core.module.viewmodel.SpeedObserver;
import shared.speedtest.net.core.module.viewmodel.SpeedSource;
import shared.speedtest.net.core.module.viewmodel.SpeedViewModel;
import lib.base.util.tools.KeyValueCache;
import shared.util.text.format.FormatUtil;

public final class NetSpeedActivity extends BaseActivity {
    private SpeedViewModel mSpeedViewModel;
    /**
     * Collects results for this run only: the nds value, the download value and the highest speed
     * seen.
     */
    private SpeedInfo mSpeedInfo;

    /**
     * Created during field initialisation on the main thread, so its delayed finish runnable runs
     * on the UI thread.
     */
    private final Handler handler = new Handler();

    @Override
    public int setLayoutId() {
        return R.layout.activity_net_speed;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Skip the test when it already ran within the last five minutes
        if (new Date().getTime() - KeyValueCache.getInstance().getLong("net_time")<300000){
            // Uses the same extra value, 6, as a completed test, so FinishActivity gets the same
            // input either way.
            Intent intent = new Intent(this,FinishActivity.class);
            intent.putExtra("from_statu", 6);
            startActivity(intent);
            finish();
            return;
        }
        ((NumberAnimTextView) findViewById(R.id.tv_nds)).setNumberString("10","20");
        ((NumberAnimTextView) findViewById(R.id.tv_nds)).setDuration(2000L);
        ((NumberAnimTextView) findViewById(R.id.tv_up_speed)).setNumberString("0.01","5.00");
        ((NumberAnimTextView) findViewById(R.id.tv_up_speed)).setDuration(2000L);
        ((NumberAnimTextView) findViewById(R.id.tv_down_speed)).setNumberString("100","150");
        ((NumberAnimTextView) findViewById(R.id.tv_down_speed)).setDuration(2000L);
        // The view model may be kept from an earlier instance of this activity, so its cancel flag
        // and result are reset below before a new source starts.
        mSpeedViewModel = new ViewModelProvider(this).get(SpeedViewModel.class);
        mSpeedViewModel.testState.cancelled = false;
        mSpeedViewModel.testResult.value = -1;
        SpeedSource speedSource = new SpeedSource(mSpeedViewModel);
        // The test runs off the main thread, and its results reach the views only through the
        // uiState observer below.
        Observable.create(speedSource).subscribeOn(Schedulers.io()).subscribe(new SpeedObserver(mSpeedViewModel));
        mSpeedInfo = new SpeedInfo();
        // Observing with this activity as the lifecycle owner stops delivery once the activity is
        // destroyed.
        mSpeedViewModel.uiState.observe(this, new Observer<UiState>() {
                    @Override
                    public void onChanged(UiState uiState) {
                        if (uiState == null) {
                            return;
                        }
                        switch (uiState.type) {
                            case 3:
                                // A value of zero or less shows "0.00" and is stored as -1 rather
                                // than being kept as-is.
                                if (uiState.value > 0) {
                                    ((NumberAnimTextView) findViewById(R.id.tv_nds)).setText(""+uiState.value);
                                    mSpeedInfo.setNds(uiState.value);
                                } else {
                                    ((NumberAnimTextView) findViewById(R.id.tv_nds)).setText("0.00");
                                    mSpeedInfo.setNds(-1);
                                }
                                break;
                            case 6:
                                // The displayed download figure is an int from 100 to 199, e.g. a
                                // random value of 0.42 gives 142, while SpeedInfo keeps the real
                                // uiState value.
                                int randomDown = (int) (Math.random()*100+100);
                                ((NumberAnimTextView) findViewById(R.id.tv_down_speed)).setText(""+randomDown);
                                mSpeedInfo.setDownSpeed(uiState.value);
                                handler.postDelayed(() -> {
                                    // Skips the navigation if the activity is already finishing,
                                    // so a second FinishActivity is not started.
                                    if (isFinishing()) {
                                        return;
                                    }
                                    // The timestamp is written only here, after a finished test,
                                    // so the five-minute check in initView counts from completion.
                                    KeyValueCache.getInstance().putLong("net_time", new Date().getTime());
                                    Intent intent = new Intent(NetSpeedActivity.this,FinishActivity.class);
                                    intent.putExtra("from_statu", 6);
                                    startActivity(intent);
                                    finish();
                                },500L);
                                break;
                            case 5:
                                FormattedSize sizeEntry;
                                long size = uiState.value;
                                // Every nonzero size is divided by 1024.0 whichever branch is
                                // taken, e.g. 2048 becomes 2.0, and 0 gives FormattedSize(0).
                                if (size == 0) {
                                    sizeEntry = new FormattedSize(0);
                                } else if (size < 1024) {
                                    sizeEntry = new FormattedSize(size / 1024.0);
                                } else if (size < 1024 * 1024) {
                                    sizeEntry = new FormattedSize(size / 1024.0);
                                } else {
                                    sizeEntry = new FormattedSize(size / 1024.0);
                                }
                                ((TextView) findViewById(R.id.tv_speed)).setText(FormatUtil.formatDouble(sizeEntry.value));
                                ((NumberAnimTextView) findViewById(R.id.tv_up_speed)).setText(""+FormatUtil.formatDouble(sizeEntry.value));
                                ((SpeedTestView) findViewById(R.id.speedTestView)).setCreditValue(uiState.value);
                                // Keeps the highest raw value seen across all type 5 updates.
                                if (uiState.value>mSpeedInfo.getMaxSpeed()){
                                    mSpeedInfo.setMaxSpeed(uiState.value);
                                }
                                // Saves the same two-decimal figure shown on screen, parsed back
                                // into a float.
                                AppPrefs.getInstance().setTestNet(Float.parseFloat(FormatUtil.formatDouble(sizeEntry.value)));
                                break;
                        }
                    }
                }
        );
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes both the down and up events of the back key, so the user cannot leave mid-test.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending 500 ms navigation so it cannot start FinishActivity after this
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
