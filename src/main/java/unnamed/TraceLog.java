/*
 * Logs at info or debug level, joining the parts with nothing between them; a null part shows as
 * "null".
 */
package unnamed;

import android.util.Log;

/**
 * Trace log lines, their parts joined.
 */
public final class TraceLog {
    private TraceLog() {
    }

    public static void info(String tag, String... parts) {
        Log.i(tag, StringUtils.concat(parts));
    }

    public static void debug(String tag, String... parts) {
        Log.d(tag, StringUtils.concat(parts));
    }
}
