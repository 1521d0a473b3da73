/*
 * Reads a boolean from the SharedPreferences file named by PREFS, opened with mode 0
 * (MODE_PRIVATE), returning defaultValue when the key is absent.
 */
package unnamed;

/**
 * The device's capability switches, as the config pushed to the app stored them.
 */
public final class DeviceCapability {

    static final String PREFS = "device_capability";

    private DeviceCapability() {
    }

    public static boolean isEnabled(String key, boolean defaultValue) {
        return AppContext.getInstance().getContext().getSharedPreferences(PREFS, 0).getBoolean(key, defaultValue);
    }
}
