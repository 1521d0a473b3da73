package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Grant state of permissions, and the permission library's usage events (to the log).
 */
public final class PermissionTracker {
    private PermissionTracker() {}

    public static boolean isGranted(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean shouldShowRequestPermissionRationaleCompat(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    public static void reportEvent(String page, String event, String args) {
        Log.i("PermissionTracker", page + "/" + event + " " + args);
    }
}
