/*
 * A false condition writes message at error level under the tag DebugAssert; a true condition does
 * nothing.
 */
package unnamed;

import android.util.Log;

/** Logs a broken expectation of the code; it does not stop the app. */
public final class DebugAssert {
    public static void check(boolean condition, String message) {
        if (!condition) {
            Log.e("DebugAssert", message);
        }
    }
}
