package com.talleto.wifi.heart.partner.ui.home;

/**
 * 防蹭网: the scan animation and check count, then FinishActivity with from_statu 5 (see ToolScanActivity).
 */
public final class SafeSpeedActivity extends ToolScanActivity {

    public SafeSpeedActivity() {
        super("防蹭网", "正在检测蹭网设备…", "cqsdsm.json", "safe_speed_time", 5);
    }
}
