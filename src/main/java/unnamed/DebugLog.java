/*
 * Thin static wrapper over Log.d; the private constructor blocks instances.
 */
package unnamed;

import android.util.Log;

/**
 * Debug log lines.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
