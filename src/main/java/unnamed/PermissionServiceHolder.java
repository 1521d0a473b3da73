package unnamed;

import com.alibaba.android.dingtalk.permission.compat.util.rimet.PermissionInterface;

/**
 * Holds the host's store for the permission library, set by the app's start.
 */
public final class PermissionServiceHolder {
    private static final PermissionServiceHolder INSTANCE = new PermissionServiceHolder();

    public PermissionInterface permissionInterface;

    public static PermissionServiceHolder getInstance() {
        return INSTANCE;
    }
}
