package unnamed;

import android.util.Log;

/**
 * The permission library's log, by category.
 */
public final class PermissionLogger {
    private PermissionLogger() {}

    public static void log(String category, String sub, String msg) {
        Log.i(category, sub == null ? msg : sub + " " + msg);
    }
}
