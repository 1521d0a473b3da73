/*
 * Reads the live module's switches from the live_config preferences file through the app context.
 */
package unnamed;

import android.content.Context;

/**
 * Switches of the live module, as the config pushed to the app stored them.
 */
public final class LiveConfig {

    static final String PREFS = "live_config";

    private LiveConfig() {
    }

    /**
     * Whether the full-screen exit button only hides the keyboard while the screen is locked.
     */
    public static boolean isKeyboardHideEnabled() {
        // This switch defaults to true when the key has never been written. Switches read through
        // isSwitchOn default to false.
        return AppContext.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("keyboard_hide_enabled", true);
    }

    /**
     * Whether a trace subscribes both a realtime and a recorded subscription.
     */
    public static boolean isHolmesDualSubscribeEnabled() {
        // Read like any other switch, so it is off until the config stores true for this key.
        return isSwitchOn("holmes_dual_subscribe_android");
    }

    /**
     * A live switch by its key; off unless the config turned it on.
     */
    public static boolean isSwitchOn(String key) {
        return AppContext.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
