/*
 * Each check reads the switch anew from the config service by key, with false as the default.
 */
package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * Gray-release switches, read from the remote config; off unless pushed on.
 */
public final class GraySwitch {
    private GraySwitch() {
    }

    public static boolean isOn(String key) {
        return GaeaConfigInterface.getInstance().getSwitch(key, false);
    }
}
