/*
 * Static helpers. isGranted needs every permission granted, so an empty array gives true.
 * shouldShowRequestPermissionRationaleCompat needs only one permission to want a rationale, so an
 * empty array gives false.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Permission state checks and the permission module's usage events.
 */
public final class PermissionTracker {

    private PermissionTracker() {
    }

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

    public static void reportEvent(String page, String event, String value) {
        // Events go only to logcat under the "permission" tag, as "event page event value".
        Log.i("permission", "event " + page + " " + event + " " + value);
    }
}
