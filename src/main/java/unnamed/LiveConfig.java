package unnamed;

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
        return AppContext.getInstance().getContext().getSharedPreferences(PREFS, 0).getBoolean("keyboard_hide_enabled", true);
    }
}
