/*
 * Same flow as its parent, but finishActivity takes a fourth boolean argument, passed as false.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.IBinder;

public class ActivityKillerV21 extends ActivityKillerV15 {

    @Override
    void finish(IBinder token) throws Exception {
        Object manager = Class.forName("android.app.ActivityManagerNative").getMethod("getDefault").invoke(null);
        manager.getClass().getMethod("finishActivity", IBinder.class, int.class, Intent.class, boolean.class)
                .invoke(manager, token, Activity.RESULT_CANCELED, null, false);
    }
}
