/*
 * Gets the manager from getService instead of ActivityManagerNative, choosing the holder class by
 * API level. It then calls the four-argument finishActivity with an int 0.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/**
 * From API 29 finishActivity lives on the activity task manager.
 */
public class ActivityKillerV26 extends ActivityKillerV15 {

    @Override
    void finish(IBinder token) throws Exception {
        // For example, API 29 (Q) picks ActivityTaskManager, and API 28 picks ActivityManager.
        String holder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? "android.app.ActivityTaskManager" : "android.app.ActivityManager";
        Object manager = Class.forName(holder).getMethod("getService").invoke(null);
        manager.getClass().getMethod("finishActivity", IBinder.class, int.class, Intent.class, int.class)
                .invoke(manager, token, Activity.RESULT_CANCELED, null, 0);
    }
}
