package unnamed;

import android.util.Log;

/**
 * The document-preview log.
 */
public final class Logger2 {

    private Logger2() {}

    public static void log(String... parts) {
        Log.i("wps_preview", StringUtils.join(parts));
    }
}
