package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's own settings, kept in its shared preferences. */
public final class PreferenceUtils {
    private static SharedPreferences prefs() {
        return AppContext.getInstance().getContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }
}
