/*
 * Writes info-level lines under the Calendar tag, joining all the given parts with
 * StringUtils.concat.
 */
package unnamed;

import android.util.Log;

/**
 * The calendar module's log: the parts of a message are joined into one line.
 */
public final class AppLogger {
    private static final String TAG = "Calendar";

    private AppLogger() {
    }

    public static void log(String... parts) {
        Log.i(TAG, StringUtils.concat((Object[]) parts));
    }
}
