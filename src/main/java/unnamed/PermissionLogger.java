/*
 * Writes at info level. A sub-tag is put in front with a space, so subTag "req" and message "ok"
 * log "req ok".
 */
package unnamed;

import android.util.Log;

/**
 * Log of the permission helpers: a tag, an optional sub-tag and the message.
 */
public final class PermissionLogger {

    private PermissionLogger() {
    }

    public static void log(String tag, String subTag, String message) {
        Log.i(tag, subTag == null ? message : subTag + " " + message);
    }
}
