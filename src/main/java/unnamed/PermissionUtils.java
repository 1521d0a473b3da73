/*
 * Static checks used by PermissionRequester and the other permission helpers; none of them keeps
 * state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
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
        // A null or empty array, or any null or "" entry, makes the whole array invalid.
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
        // A thread without a Looper gets null from myLooper and counts as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean hasSelfPermissions(Context context, String[] permissions) {
        // Stops at the first missing permission; an empty array gives true.
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean shouldShowRationale(Activity activity, String[] permissions) {
        // True as soon as any permission wants a rationale; an empty array gives false.
        for (String permission : permissions) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    /** True when a result came for each permission and all are granted. */
    public static boolean verifyPermissions(Context context, String[] permissions, int[] grantResults) {
        // Only the results are read, not the context or the permissions;
        // PermissionRequester.isGranted compares the result count with the permissions before
        // calling this.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static int getTargetSdkVersion(Context context) {
        // Read from the installed app's ApplicationInfo, not from the device's SDK level.
        return context.getApplicationInfo().targetSdkVersion;
    }
}
