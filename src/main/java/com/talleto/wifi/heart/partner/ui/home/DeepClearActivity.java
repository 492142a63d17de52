package com.talleto.wifi.heart.partner.ui.home;

/**
 * 深度清理: the clean animation and count, then FinishActivity with from_statu 1 (see ToolScanActivity).
 */
public final class DeepClearActivity extends ToolScanActivity {

    public DeepClearActivity() {
        super("深度清理", "正在深度清理…", "cqsdql.json", "deep_clear_time", 1);
    }
}
