package unnamed;

import android.util.Log;

/**
 * Writes a log line made of its parts under a tag.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, Object... parts) {
        StringBuilder line = new StringBuilder();
        for (Object part : parts) {
            line.append(part);
        }
        Log.i(tag, line.toString());
    }
}
