/*
 * Checks the permission_block config group for each permission by name and returns true at the
 * first blocked one; an empty array gives false.
 */
package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * Permissions that the remote config blocks: the app does not ask for them.
 */
public final class PermissionBlocker {
    /**
     * The group whose switches are keyed by full permission names.
     */
    static final String CONFIG_GROUP = "permission_block";

    private PermissionBlocker() {
    }

    /** True when the config blocks any of the permissions. */
    public static boolean isBlocked(String[] permissions) {
        for (String permission : permissions) {
            if (GaeaConfigInterface.getInstance().getGroupSwitch(CONFIG_GROUP, permission, false, true)) {
                return true;
            }
        }
        return false;
    }
}
