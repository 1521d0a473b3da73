package unnamed;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Checks shared by the permission helpers.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * At least one permission, and none empty.
     */
    public static boolean isValidPermissions(String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            return false;
        }
        for (String permission : permissions) {
            if (TextUtils.isEmpty(permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
