/*
 * Joins the parts into one info-level line under the tag live.
 */
package unnamed;

import android.util.Log;

/**
 * Log of the live module: the parts are joined into one line.
 */
public final class LiveLog {

    private LiveLog() {
    }

    public static void log(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            // No separators are added and a null part is written as "null", so callers put their
            // own spaces in the parts.
            sb.append(part);
        }
        Log.i("live", sb.toString());
    }
}
