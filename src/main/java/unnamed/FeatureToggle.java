package unnamed;

/**
 * Whether the live's floating window keeps a transparent background, as the config pushed to the
 * app stored it.
 */
public final class FeatureToggle {

    private FeatureToggle() {
    }

    public static boolean isEnabled() {
        return AppContext.getInstance().getContext().getSharedPreferences(LiveConfig.PREFS, 0).getBoolean("float_window_transparent", false);
    }
}
