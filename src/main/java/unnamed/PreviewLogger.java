/*
 * Writes info-level logcat lines under the wps_preview tag, joining the given parts with
 * StringUtils.join.
 */
package unnamed;

import android.util.Log;

/**
 * The document-preview log.
 */
public final class PreviewLogger {

    private PreviewLogger() {}

    public static void log(String... parts) {
        Log.i("wps_preview", StringUtils.join(parts));
    }
}
