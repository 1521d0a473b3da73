package unnamed;

/**
 * Whether the permission reason banner is on, as the config pushed to the app stored it.
 */
public final class PermissionConfig {

    private PermissionConfig() {
    }

    public static boolean isEnabled() {
        return AppContext.getInstance().getContext().getSharedPreferences("permission", 0).getBoolean("reason_enabled", true);
    }
}
