/*
 * Overrides how the activity token is read from a lifecycle message, fetching it by reflection
 * from the transaction object the message carries.
 */
package unnamed;

import android.os.IBinder;
import android.os.Message;

/**
 * From API 28 lifecycle messages carry a ClientTransaction that names the activity's token.
 */
public class ActivityKillerV28 extends ActivityKillerV26 {

    @Override
    IBinder token(Message message) throws Exception {
        return (IBinder) message.obj.getClass().getMethod("getActivityToken").invoke(message.obj);
    }
}
