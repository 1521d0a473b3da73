package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

/**
 * Checks the permission helpers make before they touch an activity.
 */
public final class PermissionUtils {
    private PermissionUtils() {}

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isValidPermissions(String[] permissions) {
        return permissions != null && permissions.length > 0;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }
}
