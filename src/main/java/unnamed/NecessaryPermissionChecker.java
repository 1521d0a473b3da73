/*
 * Reports whether the necessary-permission check applies; the config switch is read only after
 * both API-level checks pass, because && stops at the first false.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public final class NecessaryPermissionChecker {

    public static boolean isNecessaryCheckEnabled(Context context) {

        // 1. targetSdkVersion 或当前系统版本低于 23 时不需要检测
        // 2. 如果开关没打开，则不需要
        return PermissionUtils.getTargetSdkVersion(context) >= Build.VERSION_CODES.M &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                PermissionConfig.isEnabled("necessary_permission_check_enabled");

    }

}
