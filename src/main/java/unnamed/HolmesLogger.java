/*
 * Writes trace lines at info level under the tag holmes, joining the parts with
 * StringUtils.concat.
 */
package unnamed;

import android.util.Log;

/**
 * The live trace log.
 */
public final class HolmesLogger {

    private HolmesLogger() {}

    public static void log(Object... parts) {
        Log.i("holmes", StringUtils.concat(parts));
    }
}
