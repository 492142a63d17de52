package vendor.boot.init.app.setup.config;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

import runtime.BootstrapState;

/**
 * Loading this class readies MMKV for the running application, so a screen that reads STATE
 * before MMKV.defaultMMKV() finds the store set up.
 */
public final class AppBootstrap {
    public static final BootstrapState STATE;

    static {
        MMKV.initialize(Utils.getApp());
        STATE = BootstrapState.READY;
    }

    private AppBootstrap() {
    }
}
