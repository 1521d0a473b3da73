/*
 * A single shared object that reads boolean launch switches from the launch_config preferences
 * file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Launch switches, kept in their own preferences so that they can be read before the config
 * services start.
 */
public final class LaunchConfig {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final LaunchConfig INSTANCE = new LaunchConfig();

    public static LaunchConfig getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        // The preferences are looked up on every read, so AppContext must already hold a context
        // before the first call.
        return AppContext.getInstance().getContext().getSharedPreferences("launch_config", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }
}
