/*
 * Writes one error-level Android log line under the tag, with code and message joined by a space.
 */
package unnamed;

import android.util.Log;

/**
 * Logs errors by tag.
 */
public final class ErrorLogger {

    private ErrorLogger() {}

    public static void log(String tag, String code, String message) {
        Log.e(tag, code + " " + message);
    }
}
