/*
 * Each call queries the shared remote config anew, with false passed as the switch's default.
 */
package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * The base module's switches, from the remote config.
 */
public class ConfigProvider {

    public boolean isRegisterCompatEnabled() {
        return GaeaConfigInterface.getInstance().getSwitch("register_compat_enabled", false);
    }
}
