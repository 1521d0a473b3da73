/*
 * Writes info-level lines to logcat under one fixed tag. The overloads put the tag and message
 * before the parts, which StringUtils.concat joins.
 */
package unnamed;

import android.util.Log;

/**
 * The app's general log.
 */
public final class Logger {

    static final String TAG = "Logger";

    private Logger() {}

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void log(String tag, Object[] parts) {
        Log.i(TAG, tag + " " + StringUtils.concat(parts));
    }

    public static void log(String tag, String message, Object[] parts) {
        Log.i(TAG, tag + " " + message + " " + StringUtils.concat(parts));
    }
}
