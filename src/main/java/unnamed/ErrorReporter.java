/*
 * Every report shares the tag CalendarError: action "load", code "-1" and detail "x" log "load
 * code=-1 x".
 */
package unnamed;

import android.util.Log;

/**
 * Reports a failed calendar operation with its code and detail to the error log.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(String action, String code, String detail) {
        Log.e("CalendarError", StringUtils.concat(action, " code=", code, " ", detail));
    }
}
