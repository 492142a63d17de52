package com.talleto.wifi.heart.partner.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talleto.wifi.heart.partner.R;
import com.talleto.wifi.heart.partner.bean.FinishBean;
import com.talleto.wifi.heart.partner.ui.base.BaseActivity;
import com.talleto.wifi.heart.partner.ui.netspeed.NetSpeedActivity;
import com.talleto.wifi.heart.partner.ui.tool.PhoneCoolingActivity;
import com.talleto.wifi.heart.partner.util.AppPrefs;
import com.talleto.wifi.heart.partner.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import lib.base.util.tools.KeyValueCache;
import shared.util.text.format.FormatUtil;

/**
 * The result screen of a tool. "from_statu" tells which tool finished: 1 deep clean, 2 cooling,
 * 3 speed-up, 4 battery, 5 anti-freeloading, 6 net speed. The list starts with a header showing
 * that tool and its stored result, followed by the other tools, each of which opens its tool.
 */
public final class FinishActivity extends BaseActivity {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_TOOL = 2;

    /** Indexed by from_statu; entry 0 is unused. */
    private static final String[] NAMES = {"", "深度清理", "手机降温", "手机加速", "省电优化", "防蹭网", "网络测速"};
    private static final String[] DESCRIPTIONS = {"", "清理残留垃圾，释放空间", "降低手机温度", "释放内存，让手机更流畅",
            "处理耗电应用，延长续航", "检查网络是否被蹭", "测一测当前的网速"};
    private static final int[] ICONS = {0, R.drawable.tools_ic_deep_clear, R.drawable.tools_ic_cooling,
            R.drawable.tools_ic_speed, R.drawable.tools_ic_battery, R.drawable.tools_ic_safe, R.drawable.tools_ic_net};
    private static final Class<?>[] TOOLS = {null, DeepClearActivity.class, PhoneCoolingActivity.class,
            PhoneSpeedActivity.class, BatteryOptActivity.class, SafeSpeedActivity.class, NetSpeedActivity.class};

    @Override
    public int setLayoutId() {
        return R.layout.activity_finish;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        int fromStatu = getIntent().getIntExtra("from_statu", 0);
        StatusBarUtil.INSTANCE.setPaddingSmart(this, findViewById(R.id.rl_finish));
        findViewById(R.id.iv_finish_back).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.tv_finish_title)).setText(NAMES[fromStatu]);
        List<FinishBean> items = new ArrayList<>();
        FinishBean header = new FinishBean(TYPE_HEADER);
        header.setItemId(fromStatu);
        items.add(header);
        for (int statu = 1; statu < TOOLS.length; statu++) {
            if (statu != fromStatu) {
                FinishBean tool = new FinishBean(TYPE_TOOL);
                tool.setItemId(statu);
                items.add(tool);
            }
        }
        RecyclerView list = findViewById(R.id.rv_finish);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new FinishAdapter(items));
    }

    @Override
    public void initData() {
    }

    /** What the finished tool stored, as the header shows it. */
    private static String resultText(int fromStatu) {
        switch (fromStatu) {
            case 2:
                return "已降温至" + AppPrefs.getInstance().getTem() + "℃";
            case 3:
                return "手机速度提升了" + KeyValueCache.getInstance().preferences.getInt("net_speed", 0) + "%";
            case 6:
                return "当前网速 " + FormatUtil.formatDouble(AppPrefs.getInstance().getTestNet()) + " KB/s";
            case 4:
                return "耗电应用已处理";
            case 5:
                return "蹭网检测已完成";
            default:
                return "垃圾已清理";
        }
    }

    private void openTool(int statu) {
        startActivity(new Intent(this, TOOLS[statu]));
        finish();
    }

    private final class FinishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<FinishBean> items;

        FinishAdapter(List<FinishBean> items) {
            this.items = items;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getItemType();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = viewType == TYPE_HEADER ? R.layout.item_finish_header : R.layout.item_finish_tool;
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FinishBean item = items.get(position);
            int statu = item.getItemId();
            View view = holder.itemView;
            if (item.getItemType() == TYPE_HEADER) {
                ((ImageView) view.findViewById(R.id.iv_finish_icon)).setImageResource(ICONS[statu]);
                ((TextView) view.findViewById(R.id.tv_finish_name)).setText(NAMES[statu] + " 已完成");
                ((TextView) view.findViewById(R.id.tv_finish_result)).setText(resultText(statu));
                return;
            }
            ((ImageView) view.findViewById(R.id.iv_tool_icon)).setImageResource(ICONS[statu]);
            ((TextView) view.findViewById(R.id.tv_tool_name)).setText(NAMES[statu]);
            ((TextView) view.findViewById(R.id.tv_tool_desc)).setText(DESCRIPTIONS[statu]);
            view.setOnClickListener(v -> openTool(statu));
        }
    }
}
