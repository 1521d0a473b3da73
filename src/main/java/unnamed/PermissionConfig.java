/*
 * Reads boolean switches from the "permission" preferences, the same file PermissionServiceHolder
 * stores its longs in. The defaults differ: isEnabled() reads "reason_enabled" with a default of
 * true, while isEnabled("reason_enabled") would give false when the key is unset.
 */
package unnamed;

import android.content.Context;

/**
 * The permission module's switches, as the config pushed to the app stored them: the reason
 * banner is on unless switched off, a named feature is off unless switched on.
 */
public final class PermissionConfig {

    private PermissionConfig() {
    }

    public static boolean isEnabled() {
        return AppContext.getInstance().getContext().getSharedPreferences("permission", Context.MODE_PRIVATE).getBoolean("reason_enabled", true);
    }

    public static boolean isEnabled(String key) {
        return AppContext.getInstance().getContext().getSharedPreferences("permission", Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
