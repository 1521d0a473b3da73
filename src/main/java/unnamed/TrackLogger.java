/*
 * Writes info lines under the caller's tag and warnings with a throwable under the fixed tag
 * track. String.format runs only when args are given, so a lone format containing % is logged
 * verbatim.
 */
package unnamed;

import android.util.Log;

/**
 * Tracking log lines, formatted with String.format.
 */
public final class TrackLogger {
    private TrackLogger() {
    }

    public static void log(String tag, String format, Object... args) {
        Log.i(tag, args.length == 0 ? format : String.format(format, args));
    }

    public static void logException(Throwable e, String message) {
        Log.w("track", message, e);
    }
}
