/*
 * Static read and write helpers over PreferenceManager's default SharedPreferences. The forms
 * without a context take it from AppContext. Writes use apply, which updates memory at once,
 * writes to disk in the background and reports no failure.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default preferences; the forms without a context use the app context.
 */
public final class PreferenceUtils {
    private PreferenceUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * As with any SharedPreferences getter, a key that holds a value of another type makes this
     * throw ClassCastException.
     */
    public static long getLong(String key, long defaultValue) {
        return prefs(AppContext.getInstance().getContext()).getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        prefs(AppContext.getInstance().getContext()).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean(AppContext.getInstance().getContext(), key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs(AppContext.getInstance().getContext()).getInt(key, defaultValue);
    }
}
