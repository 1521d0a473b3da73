/*
 * Writes an info log under the category, with the message prefixed by the tag and a space.
 */
package unnamed;

import android.util.Log;

/**
 * Logs by category.
 */
public final class CategoryLogger {

    private CategoryLogger() {}

    public static void log(String category, String tag, String message) {
        Log.i(category, tag + " " + message);
    }
}
