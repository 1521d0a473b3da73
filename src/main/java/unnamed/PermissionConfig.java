package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * The permission library's switches, from the remote config's "permission" group: the library as a
 * whole is on unless switched off, each named feature is off unless switched on.
 */
public final class PermissionConfig {
    private PermissionConfig() {}

    public static boolean isEnabled() {
        return GaeaConfigInterface.getInstance().getGroupSwitch("permission", "permission_compat_enabled", true, true);
    }

    public static boolean isEnabled(String key) {
        return GaeaConfigInterface.getInstance().getGroupSwitch("permission", key, false, true);
    }
}
