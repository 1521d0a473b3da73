/*
 * Keeps one boolean per permission name in the "permission_state" preferences. PermissionRequester
 * sets it on a never-ask answer and clears it on a plain denial, and isNeverAskAgain reads it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * Remembers which permissions the user set to "never ask again", as their request results
 * showed. A later plain denial clears the mark.
 */
public final class PermissionStateUtils {

    private PermissionStateUtils() {
    }

    static void setNeverAsk(String[] permissions, boolean neverAsk) {
        // One editor and one apply serve all the names, so the marks of one request change
        // together.
        SharedPreferences.Editor editor = AppContext.getInstance().getContext().getSharedPreferences("permission_state", Context.MODE_PRIVATE).edit();
        for (String permission : permissions) {
            editor.putBoolean(permission, neverAsk);
        }
        editor.apply();
    }

    /**
     * True when a permission still missing is marked never-ask.
     */
    public static boolean isNeverAskAgain(String[] permissions) {
        Context context = AppContext.getInstance().getContext();
        SharedPreferences prefs = context.getSharedPreferences("permission_state", Context.MODE_PRIVATE);
        for (String permission : permissions) {
            // A granted permission is skipped even when marked, for example CAMERA marked
            // never-ask and later allowed in settings; an unmarked permission reads false.
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED && prefs.getBoolean(permission, false)) {
                return true;
            }
        }
        return false;
    }
}
