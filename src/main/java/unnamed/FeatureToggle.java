/*
 * Reads the flag from the live config's private (mode 0) shared preferences on every call. A
 * missing key reads as false.
 */
package unnamed;

/**
 * Whether the live's floating window gets a black background instead of a transparent one, as the
 * config pushed to the app stored it.
 */
public final class FeatureToggle {

    private FeatureToggle() {
    }

    public static boolean isEnabled() {
        return AppContext.getInstance().getContext().getSharedPreferences(LiveConfig.PREFS, 0).getBoolean("float_window_no_transparent_background", false);
    }
}
